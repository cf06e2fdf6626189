// Stand-in for the app's server (every http://203.0.113.x:808x/meet/api/... call, the image hosts and
// the uploads): a small working replacement on 127.0.0.1 with its state in memory (Store).
//
// The app reaches it through the JVM proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=<port>),
// so requests arrive with absolute URIs; only the path is matched:
//   POST /meet/api/<name>   body as https.Connect sends it: the JSON text, ciphered (CipherTool:
//                           Base64 of AES/ECB/PKCS5 with the shared key) and then compressed (ZipUtils:
//                           Base64 of gzip), as UTF-8 text; or multipart/form-data with that text in
//                           the part "content" and each file in a part "file". Plain JSON is accepted
//                           too. The reply is plain JSON: {success, errorCode, errorMsg, datas}.
//   POST /im/<name>         the IM relay of the RongCloud stand-in (ImApi), plain JSON both ways.
//   PUT  <any path>         stores the body as an object (the OSS stand-in and IM files); 200.
//   GET  <any path>         the stored object's bytes (the image hosts), 404 when none.
// Area classes register their endpoints: UserApi.register(server), BarApi.register(server), ...
// Start: java standin.server.BarServer [port]   (default 8081); SMS codes are printed to System.out.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BarServer {

	/** One endpoint: returns the reply's datas (any JSON value, or null), or a Reply for a failure. */
	public interface Handler {
		Object handle(Req req) throws Exception;
	}

	/** The prefix the replies give for images (any host reaching this server serves the same objects). */
	public static final String URL_IMG = "http://203.0.113.10:8088/global/";
	public static final String URL_WEB = URL_IMG;

	/** The key of https.CipherTool. */
	private static final String CIPHER_KEY = "barchat-meet-key";

	public final Store store;
	private final Map<String, Handler> api = new HashMap<String, Handler>();
	private final Map<String, Handler> plain = new HashMap<String, Handler>();
	private HttpServer http;
	private ExecutorService pool;

	public BarServer(Store store) {
		this.store = store;
	}

	/** Starts a server with the seed data on 127.0.0.1; port 0 picks any free port. */
	public static BarServer start(int port) throws IOException {
		BarServer server = new BarServer(new Store());
		UserApi.register(server);
		ImApi.register(server);
		BarApi.register(server);
		OrderApi.register(server);
		ShowApi.register(server);
		ActApi.register(server);
		GiftApi.register(server);
		GroupApi.register(server);
		GameApi.register(server);
		server.listen(port);
		return server;
	}

	public static void main(String[] args) throws IOException {
		BarServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
		System.out.println("服务已启动: 127.0.0.1:" + server.port()
				+ " (应用设置 http.proxyHost=127.0.0.1 http.proxyPort=" + server.port() + ")");
	}

	/** /meet/api/<name> */
	public void api(String name, Handler handler) {
		api.put(name, handler);
	}

	/** A path answered with the handler's JSON as it is (no envelope). */
	public void plain(String path, Handler handler) {
		plain.put(path, handler);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	private void listen(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		pool = Executors.newCachedThreadPool();
		http.setExecutor(pool);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				try {
					serve(ex);
				} catch (Exception e) {
					e.printStackTrace();
					send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
				} finally {
					ex.close();
				}
			}
		});
		http.start();
	}

	private void serve(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		String method = ex.getRequestMethod();
		byte[] body = readAll(ex.getRequestBody());
		if ("PUT".equals(method)) {
			synchronized (store) {
				store.files.put(path.substring(1), body);
			}
			send(ex, 200, "text/plain", new byte[0]);
			return;
		}
		if ("GET".equals(method) && !api.containsKey(apiName(path)) && !plain.containsKey(path)) {
			byte[] data;
			synchronized (store) {
				data = store.file(path);
			}
			if (data == null)
				send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
			else
				send(ex, 200, contentType(path), data);
			return;
		}
		Req req = new Req(store, path);
		String query = ex.getRequestURI().getRawQuery();
		if (query != null)
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					req.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			readMultipart(req, body, contentType.substring(contentType.indexOf("boundary=") + 9));
		} else {
			req.text = decode(new String(body, "UTF-8"));
		}
		req.parse();
		Object reply;
		Handler handler = plain.get(path);
		if (handler != null) {
			synchronized (store) {
				reply = handler.handle(req);
			}
			send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(reply).getBytes("UTF-8"));
			return;
		}
		handler = api.get(apiName(path));
		if (handler == null) {
			reply = Reply.fail(-404, "未知接口 " + path);
		} else {
			try {
				synchronized (store) {
					reply = handler.handle(req);
				}
			} catch (Exception e) {
				e.printStackTrace();
				reply = Reply.fail(-500, "服务器异常");
			}
		}
		Reply r = reply instanceof Reply ? (Reply) reply : Reply.ok(reply);
		if (r.page != null) {
			send(ex, 200, "text/html; charset=UTF-8", r.page.getBytes("UTF-8"));
			return;
		}
		String json = JSON.toJSONString(r.envelope(), SerializerFeature.WriteMapNullValue,
				SerializerFeature.DisableCircularReferenceDetect);
		send(ex, 200, "application/json; charset=UTF-8", json.getBytes("UTF-8"));
	}

	private static String apiName(String path) {
		return path.startsWith("/meet/api/") ? path.substring(10) : "";
	}

	/** Undoes Connect's encoding: gzip (ZipUtils) and cipher (CipherTool), each as Base64 text. */
	public static String decode(String text) throws Exception {
		for (int i = 0; i < 3; i++) {
			String t = text.trim();
			if (t.isEmpty() || t.startsWith("{") || t.startsWith("[") || t.equals("null"))
				return t;
			byte[] bytes = Base64.getMimeDecoder().decode(t);
			if (bytes.length > 1 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
				text = new String(readAll(new GZIPInputStream(new ByteArrayInputStream(bytes))), "UTF-8");
			} else {
				Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CIPHER_KEY.getBytes("UTF-8"), "AES"));
				text = new String(cipher.doFinal(bytes), "UTF-8");
			}
		}
		return text.trim();
	}

	/** Parts: "content" = the (encoded) JSON text, every part with a filename = an uploaded file. */
	private static void readMultipart(Req req, byte[] body, String boundary) throws Exception {
		if (boundary.startsWith("\""))
			boundary = boundary.substring(1, boundary.length() - 1);
		byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
			int next = indexOf(body, delim, headEnd);
			if (headEnd < 0 || next < 0)
				break;
			String head = new String(body, start, headEnd - start, "UTF-8");
			int end = next - 2; // the CRLF before the delimiter
			byte[] data = new byte[Math.max(0, end - headEnd - 4)];
			System.arraycopy(body, headEnd + 4, data, 0, data.length);
			String name = headerParam(head, "name");
			String fileName = headerParam(head, "filename");
			if (fileName != null) {
				req.files.add(new Upload(fileName, data));
			} else if ("content".equals(name)) {
				req.text = decode(new String(data, "UTF-8"));
			}
			pos = next;
		}
	}

	private static String headerParam(String head, String key) {
		int i = head.indexOf(" " + key + "=\"");
		if (i < 0)
			i = head.indexOf(";" + key + "=\"");
		if (i < 0)
			return null;
		int from = i + key.length() + 3;
		return head.substring(from, head.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		if (from < 0)
			return -1;
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1;)
			out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}

	private static String contentType(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".html"))
			return "text/html; charset=UTF-8";
		if (p.contains(".png"))
			return "image/png";
		if (p.contains(".webp"))
			return "image/webp";
		if (p.contains(".apk"))
			return "application/vnd.android.package-archive";
		if (p.contains(".jpg") || p.contains(".jpeg"))
			return "image/jpeg";
		return "application/octet-stream";
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		if (data.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(data);
			out.close();
		}
	}

	/** An uploaded file of a multipart request. */
	public static class Upload {
		public final String name;
		public final byte[] data;

		Upload(String name, byte[] data) {
			this.name = name;
			this.data = data;
		}
	}

	/** A reply envelope; handlers return it for failures (or for a success with a message). */
	public static class Reply {
		final boolean success;
		final int errorCode;
		final String errorMsg;
		final Object datas;

		private Reply(boolean success, int errorCode, String errorMsg, Object datas) {
			this.success = success;
			this.errorCode = errorCode;
			this.errorMsg = errorMsg;
			this.datas = datas;
		}

		public static Reply ok(Object datas) {
			return new Reply(true, 0, "", datas);
		}

		public static Reply fail(int errorCode, String errorMsg) {
			return new Reply(false, errorCode, errorMsg, null);
		}

		/** An HTML page instead of the envelope (a WebView posts there: AlipayBayActivity). */
		public static Reply page(String html) {
			Reply r = new Reply(true, 0, "", null);
			r.page = html;
			return r;
		}

		String page;

		/** A success without datas that carries a code and message (SendRoseGroupAcivity reads "-1" so). */
		public static Reply notice(int errorCode, String errorMsg) {
			return new Reply(true, errorCode, errorMsg, null);
		}

		JSONObject envelope() {
			JSONObject o = new JSONObject(true);
			o.put("success", success);
			o.put("errorCode", errorCode);
			o.put("errorMsg", errorMsg);
			o.put("datas", datas);
			return o;
		}
	}

	/** A decoded request: its JSON body (empty object for "null") and its files. */
	public static class Req {
		public final Store store;
		public final String path;
		public String text = "";
		public JSONObject body = new JSONObject();
		public final List<Upload> files = new ArrayList<Upload>();
		/** The URL's query parameters (GET). */
		public final Map<String, String> query = new HashMap<String, String>();

		Req(Store store, String path) {
			this.store = store;
			this.path = path;
		}

		void parse() {
			Object o = text.isEmpty() ? null : JSON.parse(text);
			if (o instanceof JSONObject)
				body = (JSONObject) o;
		}

		public String s(String key) {
			return body.getString(key);
		}

		public Long l(String key) {
			Object v = body.get(key);
			if (v == null || "".equals(v))
				return null;
			return body.getLong(key);
		}

		public long l(String key, long def) {
			Long v = l(key);
			return v == null ? def : v;
		}

		public int i(String key, int def) {
			Object v = body.get(key);
			if (v == null || "".equals(v))
				return def;
			return body.getIntValue(key);
		}

		public double d(String key, double def) {
			Object v = body.get(key);
			if (v == null || "".equals(v))
				return def;
			return body.getDoubleValue(key);
		}

		public boolean b(String key) {
			return Boolean.TRUE.equals(body.getBoolean(key));
		}

		public int page() {
			return Math.max(0, i("currentPage", 0));
		}

		public int pageSize() {
			int size = i("pageSize", 0);
			if (size <= 0)
				size = i("pagesize", 20);
			return size <= 0 ? 20 : size;
		}

		/** One page of the list, by currentPage (from 0) and pageSize. */
		public <T> List<T> slice(List<T> all) {
			int from = page() * pageSize();
			if (from >= all.size())
				return new ArrayList<T>();
			return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + pageSize())));
		}

		/** Stores the uploaded files under new keys; returns the keys. */
		public List<String> saveFiles(String dir) {
			List<String> keys = new ArrayList<String>();
			for (Upload f : files) {
				String key = dir + "/" + store.nextId("file") + "_" + f.name.replaceAll("[^A-Za-z0-9._-]", "_");
				store.files.put(key, f.data);
				keys.add(key);
			}
			return keys;
		}

		/** A page reply: the list under listKey, with currentPage, pageSize, url_img and url_web. */
		public JSONObject pageReply(String listKey, List<?> all) {
			JSONObject o = new JSONObject(true);
			o.put(listKey, slice(all));
			o.put("currentPage", page());
			o.put("pageSize", pageSize());
			o.put("url_img", URL_IMG);
			o.put("url_web", URL_WEB);
			return o;
		}
	}
}
