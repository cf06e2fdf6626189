// Part of the RongCloud IMLib stand-in (not a class of that SDK): RongIMClient's local store.
// Messages live in SQLite (database "rong_standin.db", table "message"), each row tagged with the
// user it belongs to, so history survives a restart and ids stay unique; conversations are the
// messages grouped by (type, target). Also the registry of content types (@MessageTag value ->
// class).
package io.rong.imlib.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.MessageTag;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Keeps messages in one SQLite table keyed by an autoincrement id and scoped by owner, so setOwner
 * changes which user's rows the owner-filtered queries see. Only save writes rows; received builds
 * an incoming Message and replaceContent swaps a content before each hands it to save. history and
 * conversations read rows back through read, which rebuilds each content through the tag-to-class
 * map filled in the static block. Conversations are not stored but built by grouping rows by ctype
 * and target.
 */
public class LocalStore extends SQLiteOpenHelper {
	private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

	static {
		register(TextMessage.class);
		register(ImageMessage.class);
		register(VoiceMessage.class);
		register(LocationMessage.class);
		register(CommandNotificationMessage.class);
		register(RichContentMessage.class);
	}

	private String owner;

	public LocalStore(Context context, String owner) {
		super(context, "rong_standin.db", null, 1);
		this.owner = owner == null ? "" : owner;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT, ctype TEXT, target TEXT,"
				+ " sender TEXT, direction TEXT, sent_status TEXT, flag INTEGER, unread INTEGER, sent_time INTEGER,"
				+ " received_time INTEGER, extra TEXT, type TEXT, content TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/** Registers a content class under its @MessageTag value; returns null when it has none. */
	public static String register(Class<? extends MessageContent> type) {
		MessageTag tag = type.getAnnotation(MessageTag.class);
		if (tag == null) {
			return null;
		}
		TYPES.put(tag.value(), type);
		return tag.value();
	}

	public static String typeOf(MessageContent content) {
		MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
		return tag == null ? null : tag.value();
	}

	/** Rebuilds a content from its type and JSON; null for an unknown type. */
	public static MessageContent decode(String type, JSONObject json) {
		Class<? extends MessageContent> cls = type == null ? null : TYPES.get(type);
		if (cls == null) {
			return null;
		}
		try {
			return cls.getConstructor(JSONObject.class).newInstance(json);
		} catch (Exception e) {
			return null;
		}
	}

	/** Inserts a new message (giving it its id) or updates a stored one. */
	public synchronized void save(Message m) {
		ContentValues v = new ContentValues();
		v.put("owner", owner);
		v.put("ctype", m.conversationType.name());
		v.put("target", m.targetId);
		v.put("sender", m.senderUserId);
		v.put("direction", m.messageDirection == null ? null : m.messageDirection.name());
		v.put("sent_status", m.sentStatus == null ? null : m.sentStatus.name());
		v.put("flag", m.receivedStatus == null ? 0 : m.receivedStatus.getFlag());
		v.put("sent_time", m.sentTime);
		v.put("received_time", m.receivedTime);
		v.put("extra", m.extra);
		v.put("type", typeOf(m.content));
		v.put("content", m.content == null ? null : m.content.encode().toString());
		SQLiteDatabase db = getWritableDatabase();
		if (m.messageId > 0) {
			db.update("message", v, "id = ?", new String[]{String.valueOf(m.messageId)});
		} else {
			// The unread flag is set only on insert, to 1 for a received message, so a later save
			// of the same message keeps whatever clearUnread left there; conversations sums this
			// column for each chat.
			v.put("unread", m.messageDirection == Message.MessageDirection.RECEIVE ? 1 : 0);
			m.messageId = (int) db.insert("message", null, v);
		}
	}

	/** Swaps a message's content for the one rebuilt from json (e.g. after an upload) and saves it. */
	public void replaceContent(Message m, JSONObject json) {
		MessageContent content = decode(typeOf(m.content), json);
		if (content != null) {
			m.content = content;
			save(m);
		}
	}

	/** Stores a message that arrived from the relay (see RongIMClient) and returns it. */
	public Message received(JSONObject item, MessageContent content) {
		Message m = new Message();
		m.conversationType = Conversation.ConversationType.valueOf(item.optString("conversationType"));
		m.targetId = item.optString("targetId", null);
		m.senderUserId = item.optString("senderUserId", null);
		m.messageDirection = Message.MessageDirection.RECEIVE;
		m.sentStatus = Message.SentStatus.SENT;
		m.sentTime = item.optLong("sentTime", System.currentTimeMillis());
		m.receivedTime = System.currentTimeMillis();
		m.content = content;
		save(m);
		return m;
	}

	/** Up to count messages older than oldestId (all when oldestId <= 0), newest first. */
	public List<Message> history(Conversation.ConversationType type, String targetId, int oldestId, int count) {
		// A non-positive oldestId becomes Integer.MAX_VALUE so the id test admits every row; for
		// example, oldestId 0 with count 20 returns the 20 newest rows of the chat.
		Cursor c = getReadableDatabase().query("message", null, "owner = ? AND ctype = ? AND target = ? AND id < ?",
				new String[]{owner, type.name(), targetId, String.valueOf(oldestId > 0 ? oldestId : Integer.MAX_VALUE)},
				null, null, "id DESC", String.valueOf(count));
		List<Message> list = new ArrayList<>();
		try {
			while (c.moveToNext()) {
				list.add(read(c));
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Conversations, the latest first; with type and target given, just that one (or none). */
	public List<Conversation> conversations(Conversation.ConversationType type, String targetId) {
		String where = type == null ? "" : " AND ctype = ? AND target = ?";
		String[] args = type == null ? new String[]{owner} : new String[]{owner, type.name(), targetId};
		Cursor c = getReadableDatabase().rawQuery("SELECT ctype, target, MAX(id), SUM(unread) FROM message WHERE owner = ?"
				+ where + " GROUP BY ctype, target ORDER BY MAX(id) DESC", args);
		List<Conversation> list = new ArrayList<>();
		try {
			while (c.moveToNext()) {
				Conversation conv = new Conversation();
				conv.conversationType = Conversation.ConversationType.valueOf(c.getString(0));
				conv.targetId = c.getString(1);
				conv.unreadMessageCount = c.getInt(3);
				conv.latestMessage = byId(c.getInt(2));
				conv.store = this;
				list.add(conv);
			}
		} finally {
			c.close();
		}
		return list;
	}

	private Message byId(int id) {
		Cursor c = getReadableDatabase().query("message", null, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
		try {
			return c.moveToNext() ? read(c) : null;
		} finally {
			c.close();
		}
	}

	private Message read(Cursor c) {
		Message m = new Message();
		m.messageId = c.getInt(c.getColumnIndex("id"));
		m.conversationType = Conversation.ConversationType.valueOf(c.getString(c.getColumnIndex("ctype")));
		m.targetId = c.getString(c.getColumnIndex("target"));
		m.senderUserId = c.getString(c.getColumnIndex("sender"));
		String direction = c.getString(c.getColumnIndex("direction"));
		m.messageDirection = direction == null ? null : Message.MessageDirection.valueOf(direction);
		String sent = c.getString(c.getColumnIndex("sent_status"));
		m.sentStatus = sent == null ? null : Message.SentStatus.valueOf(sent);
		m.receivedStatus = new Message.ReceivedStatus(c.getInt(c.getColumnIndex("flag")));
		m.sentTime = c.getLong(c.getColumnIndex("sent_time"));
		m.receivedTime = c.getLong(c.getColumnIndex("received_time"));
		m.extra = c.getString(c.getColumnIndex("extra"));
		String content = c.getString(c.getColumnIndex("content"));
		try {
			m.content = content == null ? null : decode(c.getString(c.getColumnIndex("type")), new JSONObject(content));
		} catch (JSONException e) {
			m.content = null;
		}
		return m;
	}

	public synchronized boolean delete(int[] ids) {
		SQLiteDatabase db = getWritableDatabase();
		for (int id : ids) {
			db.delete("message", "owner = ? AND id = ?", new String[]{owner, String.valueOf(id)});
		}
		return true;
	}

	public synchronized boolean clear(Conversation.ConversationType type, String targetId) {
		getWritableDatabase().delete("message", "owner = ? AND ctype = ? AND target = ?", new String[]{owner, type.name(), targetId});
		return true;
	}

	public synchronized boolean clearUnread(Conversation.ConversationType type, String targetId) {
		ContentValues v = new ContentValues();
		v.put("unread", 0);
		getWritableDatabase().update("message", v, "owner = ? AND ctype = ? AND target = ?", new String[]{owner, type.name(), targetId});
		return true;
	}

	public synchronized boolean update(int id, String column, String value) {
		ContentValues v = new ContentValues();
		v.put(column, value);
		return getWritableDatabase().update("message", v, "owner = ? AND id = ?", new String[]{owner, String.valueOf(id)}) > 0;
	}
}
