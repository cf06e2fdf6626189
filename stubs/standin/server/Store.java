// Stand-in for the app's server: its state, in memory. Every record is a JSONObject with the keys the
// app's beans use, kept in named lists ("users", "bars", "tables", "posts", ...). The seed file
// seed.json (class path, beside this class) fills what users can't create: bars, tables, goods,
// gifts, version info, tags, cities, bar staff, places, and the few web pages the config links to;
// the invitation's preset backgrounds are made here.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Store {

	private final Map<String, List<JSONObject>> lists = new HashMap<String, List<JSONObject>>();
	private final Map<String, Long> ids = new HashMap<String, Long>();
	/** Stored objects by key (path without the leading "/"). */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** Seed values that are no list of records (version, tags, cities...). */
	public final JSONObject seed;

	public Store() {
		try {
			InputStream in = Store.class.getResourceAsStream("seed.json");
			seed = JSON.parseObject(new String(BarServer.readAll(in), "UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException("seed.json 读取失败", e);
		}
		JSONObject records = seed.getJSONObject("records");
		for (String name : records.keySet()) {
			JSONArray array = records.getJSONArray(name);
			for (int i = 0; i < array.size(); i++)
				list(name).add(array.getJSONObject(i));
		}
		JSONObject pages = seed.getJSONObject("pages");
		for (String key : pages.keySet())
			files.put(key, pages.getString(key).getBytes(StandardCharsets.UTF_8));
		ids.put("users", 100L);
		// the five preset backgrounds of an invitation (NetRequestUrl.sysImgUrl): one colour each
		int[] colours = { 0xC0392B, 0xE67E22, 0x27AE60, 0x2980B9, 0x8E44AD };
		for (int i = 0; i < colours.length; i++)
			files.put("sysimg/act_bg_" + (i + 1) + ".jpg", solid(colours[i]));
	}

	/** A small JPEG of one colour. */
	static byte[] solid(int rgb) {
		BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "jpg", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	public List<JSONObject> list(String name) {
		List<JSONObject> list = lists.get(name);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			lists.put(name, list);
		}
		return list;
	}

	/** A new id for the list: above every id in it (and above the last one given). */
	public long nextId(String name) {
		long id = ids.containsKey(name) ? ids.get(name) : 0;
		for (JSONObject o : list(name)) {
			Long v = o.getLong("id");
			if (v != null && v > id)
				id = v;
		}
		ids.put(name, id + 1);
		return id + 1;
	}

	/** The first record whose key equals the value (numbers compared as longs). */
	public JSONObject find(String name, String key, Object value) {
		for (JSONObject o : list(name))
			if (same(o.get(key), value))
				return o;
		return null;
	}

	public List<JSONObject> all(String name, String key, Object value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject o : list(name))
			if (same(o.get(key), value))
				found.add(o);
		return found;
	}

	public static boolean same(Object a, Object b) {
		if (a == null || b == null)
			return a == b;
		if (a instanceof Number && b instanceof Number)
			return ((Number) a).longValue() == ((Number) b).longValue();
		return String.valueOf(a).equals(String.valueOf(b));
	}

	public JSONObject user(Long mId) {
		return mId == null ? null : find("users", "m_id", mId);
	}

	/** A stored object by path; the image URLs put host prefixes and "@..." size suffixes around a key. */
	public byte[] file(String path) {
		String key = path.startsWith("/") ? path.substring(1) : path;
		int at = key.indexOf('@');
		if (at > 0)
			key = key.substring(0, at);
		while (true) {
			byte[] data = files.get(key);
			if (data != null)
				return data;
			int slash = key.indexOf('/');
			if (slash < 0)
				return null;
			key = key.substring(slash + 1);
		}
	}
}
