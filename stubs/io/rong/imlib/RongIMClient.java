// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient, written from this app's calls: a small
// working IM client. Messages, conversations and unread counts are kept locally (LocalStore, SQLite)
// and go through a relay on the app's stand-in server. The server is reached by URL at the fixed,
// never-resolved host below: the JVM's http.proxyHost/http.proxyPort send every http request to it.
//
// Relay protocol. Requests are POST with a JSON body (UTF-8) unless noted; every reply is a JSON
// object whose "code" is 0 on success, 30003 for an unknown token, 22406 when the sender is not a
// member of the target group; any other code is an error.
//   POST /im/connect    {"token"}                          -> {"code":0, "userId":"<m_id>"}
//        The token is the one /meet/api/memberToken handed out; the server maps it to its user.
//   POST /im/send       {"token", "conversationType":"PRIVATE"|"GROUP"|"SYSTEM", "targetId",
//                        "type", "content":{...}, "pushContent", "pushData"}
//                                                          -> {"code":0, "sentTime":<ms>}
//        The server queues one item per receiver: for PRIVATE and SYSTEM the user targetId (the
//        item's targetId is then the sender's id); for GROUP every member of group targetId but
//        the sender (the item's targetId stays the group id). Nothing is queued for a receiver who
//        put the sender on the blacklist.
//   POST /im/poll       {"token"}                          -> {"code":0, "messages":[item, ...]}
//        Returns and removes the receiver's queued items, oldest first, where item =
//        {"conversationType", "targetId", "senderUserId", "type", "content":{...}, "sentTime"}.
//        The client polls again at once after items, else after POLL_INTERVAL ms. The server
//        queues its own notices (command messages from system users) in the same form.
//   POST /im/joinGroup  {"token", "groupId", "groupName"}  -> {"code":0}   (adds the user to the group)
//   POST /im/blacklist  {"token", "userId"}                -> {"code":0}
//   PUT  /im/file/<name>  body = file bytes                -> 2xx; GET /im/file/<name> returns them.
//        Pictures are uploaded so before their message is sent; the URL is http://<host>/im/file/<name>.
// "type" and "content" are the MessageContent's @MessageTag and JSON (see io.rong.message.*):
// "text" {content, extra}, "image" {thumbUri, remoteUri, extra}, "voice" {voice (base64 of the
// file), duration, extra}, "location" {lat, lng, poi, imgUri}, "command" {name, data},
// "rich" {extra}, "app:customize" {content}; each may carry "user": {id, name, portrait}.
// The server passes "content" on untouched.
package io.rong.imlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.LocalStore;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

public class RongIMClient {
	static final String HOST = "http://im.rongcloud.stand-in/im/";
	static final long POLL_INTERVAL = 500;
	private static final String TAG = "RongIMClient";

	private static RongIMClient instance;
	private static ConnectionStatusListener statusListener;
	private static OnReceiveMessageListener receiveListener;

	private Context context;
	private LocalStore store;
	private Handler main;
	private final ExecutorService sender = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "rong-standin-send");
		thread.setDaemon(true);
		return thread;
	});
	private volatile String token;
	private volatile int session;
	private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

	public static void init(Context context) {
		if (instance != null) {
			instance.session++;
		}
		RongIMClient client = new RongIMClient();
		client.context = context.getApplicationContext();
		client.main = new Handler(Looper.getMainLooper());
		client.store = new LocalStore(client.context, prefs(client.context).getString("userId", ""));
		instance = client;
	}

	public static RongIMClient getInstance() {
		return instance;
	}

	public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
		if (LocalStore.register(type) == null) {
			throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
		}
	}

	public static void setConnectionStatusListener(ConnectionStatusListener listener) {
		statusListener = listener;
	}

	public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
		receiveListener = listener;
	}

	public static void connect(final String token, final ConnectCallback callback) {
		final RongIMClient client = instance;
		client.token = token;
		final int mySession = ++client.session;
		client.setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
		new Thread(() -> {
			int code;
			String userId = null;
			try {
				JSONObject reply = post("connect", client.body());
				code = reply.optInt("code", -1);
				userId = reply.optString("userId", null);
			} catch (IOException e) {
				code = ErrorCode.NETWORK_ERROR.getValue();
			}
			if (mySession != client.session) {
				return;
			}
			if (code == 0) {
				client.store.setOwner(userId);
				prefs(client.context).edit().putString("userId", userId).apply();
				client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
				final String id = userId;
				client.main.post(() -> {
					if (callback != null) {
						callback.onSuccess(id);
					}
				});
				client.poll(mySession);
			} else {
				final int c = code;
				client.main.post(() -> {
					if (callback == null) {
						return;
					}
					if (c == ErrorCode.TOKEN_INCORRECT.getValue()) {
						callback.onTokenIncorrect();
					} else {
						callback.onError(ErrorCode.valueOf(c));
					}
				});
			}
		}, "rong-standin-connect").start();
	}

	public void reconnect(ConnectCallback callback) {
		connect(token, callback);
	}

	/** Log-out: the poll loop stops and the token is forgotten. */
	public void logout() {
		session++;
		token = null;
		setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
	}

	public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
		return status;
	}

	public void sendMessage(Message message, String pushContent, String pushData, SendMessageCallback callback) {
		sendMessage(message, pushContent, pushData, callback, null);
	}

	/** resultCallback hears the message once it is stored (with its id), before it is sent. */
	public void sendMessage(final Message message, String pushContent, String pushData, SendMessageCallback callback,
							final ResultCallback<Message> resultCallback) {
		attach(message);
		if (resultCallback != null) {
			main.post(() -> resultCallback.onSuccess(message));
		}
		send(message, pushContent, pushData, null, callback);
	}

	public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
								 String pushContent, String pushData, final SendImageMessageCallback callback) {
		final Message message = Message.obtain(targetId, type, content);
		attach(message);
		main.post(() -> callback.onAttached(message));
		send(message, pushContent, pushData, callback, null);
	}

	/** Newest first: up to count messages older than oldestMessageId (-1: the newest). */
	public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
		return store.history(type, targetId, oldestMessageId, count);
	}

	public Conversation getConversation(Conversation.ConversationType type, String targetId) {
		List<Conversation> list = store.conversations(type, targetId);
		return list.isEmpty() ? null : list.get(0);
	}

	/** All conversations of the connected user, the latest first. */
	public List<Conversation> getConversationList() {
		return store.conversations(null, null);
	}

	public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
		result(callback, store.delete(messageIds));
	}

	public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
		result(callback, store.clear(type, targetId));
	}

	/** Removes the conversation together with its local messages. */
	public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
		result(callback, store.clear(type, targetId));
	}

	public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
		result(callback, store.clearUnread(type, targetId));
	}

	public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status, ResultCallback<Boolean> callback) {
		result(callback, store.update(messageId, "flag", String.valueOf(status.getFlag())));
	}

	public void setMessageSentStatus(int messageId, Message.SentStatus status, ResultCallback<Boolean> callback) {
		result(callback, store.update(messageId, "sent_status", status.name()));
	}

	public void joinGroup(String groupId, String groupName, OperationCallback callback) {
		JSONObject body = body();
		put(body, "groupId", groupId);
		put(body, "groupName", groupName);
		operation("joinGroup", body, callback);
	}

	public void addToBlacklist(String userId, OperationCallback callback) {
		JSONObject body = body();
		put(body, "userId", userId);
		operation("blacklist", body, callback);
	}

	private void attach(Message message) {
		message.setMessageDirection(Message.MessageDirection.SEND);
		message.setSenderUserId(prefs(context).getString("userId", null));
		message.setSentStatus(Message.SentStatus.SENDING);
		if (message.getSentTime() == 0) {
			message.setSentTime(System.currentTimeMillis());
		}
		store.save(message);
	}

	private void send(final Message message, final String pushContent, final String pushData,
					  final SendImageMessageCallback imageCallback, final SendMessageCallback callback) {
		if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
			finish(message, ErrorCode.NOT_CONNECTED, imageCallback, callback);
			return;
		}
		sender.execute(() -> {
			ErrorCode error;
			try {
				JSONObject body = body();
				put(body, "conversationType", message.getConversationType().name());
				put(body, "targetId", message.getTargetId());
				put(body, "type", LocalStore.typeOf(message.getContent()));
				put(body, "content", wireContent(message, imageCallback));
				put(body, "pushContent", pushContent);
				put(body, "pushData", pushData);
				int code = post("send", body).optInt("code", -1);
				error = code == 0 ? null : ErrorCode.valueOf(code);
			} catch (IOException e) {
				Log.e(TAG, "send failed", e);
				error = ErrorCode.NETWORK_ERROR;
			}
			finish(message, error, imageCallback, callback);
		});
	}

	private void finish(final Message message, final ErrorCode error, final SendImageMessageCallback imageCallback,
						final SendMessageCallback callback) {
		message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
		store.save(message);
		main.post(() -> {
			if (imageCallback != null) {
				if (error == null) {
					imageCallback.onSuccess(message);
				} else {
					imageCallback.onError(message, error);
				}
			}
			if (callback != null) {
				if (error == null) {
					callback.onSuccess(message.getMessageId());
				} else {
					callback.onError(message.getMessageId(), error);
				}
			}
		});
	}

	/** The content as sent: pictures uploaded (the stored copy learns its remote URL), voice inlined. */
	private JSONObject wireContent(final Message message, final SendImageMessageCallback imageCallback) throws IOException {
		MessageContent content = message.getContent();
		JSONObject json = content.encode();
		if (content instanceof ImageMessage) {
			ImageMessage image = (ImageMessage) content;
			String remote = image.getRemoteUri() != null ? image.getRemoteUri().toString()
					: upload(image.getLocalUri(), percent -> {
						if (imageCallback != null) {
							main.post(() -> imageCallback.onProgress(message, percent));
						}
					});
			put(json, "remoteUri", remote);
			store.replaceContent(message, json);
			json = message.getContent().encode();
			json.remove("localUri");
			put(json, "thumbUri", upload(image.getThumUri(), null));
		} else if (content instanceof VoiceMessage) {
			Uri uri = ((VoiceMessage) content).getUri();
			json.remove("uri");
			put(json, "voice", Base64.encodeToString(read(new File(uri.getPath())), Base64.NO_WRAP));
		}
		return json;
	}

	/** The received items, stored and handed to the receive listener, until the session changes. */
	private void poll(final int mySession) {
		Thread thread = new Thread(() -> {
			while (mySession == session) {
				try {
					JSONObject reply = post("poll", body());
					if (reply.optInt("code", -1) == ErrorCode.TOKEN_INCORRECT.getValue()) {
						setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
						return;
					}
					setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
					JSONArray items = reply.optJSONArray("messages");
					int count = items == null ? 0 : items.length();
					for (int i = 0; i < count && mySession == session; i++) {
						receive(items.getJSONObject(i), count - 1 - i);
					}
					if (count == 0) {
						Thread.sleep(POLL_INTERVAL);
					}
				} catch (IOException | JSONException e) {
					setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
					try {
						Thread.sleep(3000);
					} catch (InterruptedException ie) {
						return;
					}
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "rong-standin-poll");
		thread.setDaemon(true);
		thread.start();
	}

	private void receive(JSONObject item, final int left) throws IOException {
		JSONObject json = item.optJSONObject("content");
		if (json == null) {
			return;
		}
		String voice = json.optString("voice", null);
		if (voice != null) {
			File file = new File(new File(context.getFilesDir(), "rong_voice"), UUID.randomUUID() + ".amr");
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(Base64.decode(voice, Base64.NO_WRAP));
			} finally {
				out.close();
			}
			json.remove("voice");
			put(json, "uri", file.getAbsolutePath());
		}
		MessageContent content = LocalStore.decode(item.optString("type", null), json);
		if (content == null) {
			Log.e(TAG, "unknown message type dropped: " + item);
			return;
		}
		final Message message;
		try {
			message = store.received(item, content);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "bad message dropped: " + item);
			return;
		}
		main.post(() -> {
			OnReceiveMessageListener listener = receiveListener;
			if (listener != null) {
				listener.onReceived(message, left);
			}
		});
	}

	private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
		if (status == newStatus) {
			return;
		}
		status = newStatus;
		main.post(() -> {
			ConnectionStatusListener listener = statusListener;
			if (listener != null) {
				listener.onChanged(newStatus);
			}
		});
	}

	private void operation(final String path, final JSONObject body, final OperationCallback callback) {
		sender.execute(() -> {
			int code;
			try {
				code = token == null ? ErrorCode.NOT_CONNECTED.getValue() : post(path, body).optInt("code", -1);
			} catch (IOException e) {
				code = ErrorCode.NETWORK_ERROR.getValue();
			}
			final int c = code;
			main.post(() -> {
				if (c == 0) {
					callback.onSuccess();
				} else {
					callback.onError(ErrorCode.valueOf(c));
				}
			});
		});
	}

	private <T> void result(final ResultCallback<T> callback, final T value) {
		if (callback != null) {
			main.post(() -> callback.onSuccess(value));
		}
	}

	private JSONObject body() {
		JSONObject body = new JSONObject();
		put(body, "token", token);
		return body;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("rong_standin", Context.MODE_PRIVATE);
	}

	private static void put(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(key, e);
		}
	}

	private static JSONObject post(String path, JSONObject body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(HOST + path).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + path);
			}
			return new JSONObject(new String(readAll(conn.getInputStream()), "UTF-8"));
		} catch (JSONException e) {
			throw new IOException("bad reply for " + path, e);
		} finally {
			conn.disconnect();
		}
	}

	interface Progress {
		void onProgress(int percent);
	}

	/** Uploads a local file (an http URI is already remote) and returns its URL; null for no URI. */
	private static String upload(Uri uri, Progress progress) throws IOException {
		if (uri == null || (uri.getScheme() != null && uri.getScheme().startsWith("http"))) {
			return uri == null ? null : uri.toString();
		}
		File file = new File(uri.getPath());
		String name = file.getName();
		String url = HOST + "file/" + UUID.randomUUID() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("PUT");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			long length = file.length();
			conn.setFixedLengthStreamingMode(length);
			OutputStream out = conn.getOutputStream();
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = 0;
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					done += n;
					int percent = (int) (done * 100 / Math.max(length, 1));
					if (progress != null && percent >= lastPercent + 10) {
						lastPercent = percent;
						progress.onProgress(percent);
					}
				}
			} finally {
				in.close();
				out.close();
			}
			if (conn.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for upload");
			}
			return url;
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] read(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public enum ErrorCode {
		NOT_IN_GROUP(22406, "你不在该群组中"),
		NOT_CONNECTED(30001, "连接不可用"),
		NETWORK_ERROR(30002, "网络错误"),
		TOKEN_INCORRECT(30003, "token无效"),
		UNKNOWN(-1, "未知错误");

		private final int value;
		private final String message;

		ErrorCode(int value, String message) {
			this.value = value;
			this.message = message;
		}

		public int getValue() {
			return value;
		}

		public String getMessage() {
			return message;
		}

		public static ErrorCode valueOf(int value) {
			for (ErrorCode code : values()) {
				if (code.value == value) {
					return code;
				}
			}
			return UNKNOWN;
		}
	}

	public interface ConnectionStatusListener {
		enum ConnectionStatus {
			CONNECTED, DISCONNECTED
		}

		void onChanged(ConnectionStatus status);
	}

	public interface OnReceiveMessageListener {
		/** left: how many more messages of the same poll follow. */
		boolean onReceived(Message message, int left);
	}

	public static abstract class ConnectCallback {
		public abstract void onSuccess(String userId);

		public abstract void onError(ErrorCode errorCode);

		public abstract void onTokenIncorrect();
	}

	public static abstract class ResultCallback<T> {
		public abstract void onSuccess(T t);

		public abstract void onError(ErrorCode errorCode);
	}

	public static abstract class OperationCallback {
		public abstract void onSuccess();

		public abstract void onError(ErrorCode errorCode);
	}

	public static abstract class SendMessageCallback {
		public abstract void onSuccess(Integer messageId);

		public abstract void onError(Integer messageId, ErrorCode errorCode);
	}

	public static abstract class SendImageMessageCallback {
		public abstract void onAttached(Message message);

		public abstract void onProgress(Message message, int progress);

		public abstract void onSuccess(Message message);

		public abstract void onError(Message message, ErrorCode errorCode);
	}
}
