/*
 * Stores serializable values as one file per key in a shared cache directory, naming each file by
 * the MD5 of its key. Each file holds an expiry time in milliseconds followed by the serialized
 * value; reads check that time and delete expired files. There is one instance per directory, and
 * its synchronized methods serialize file access within the process.
 */
package com.elmetia.barchat.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * 键值缓存：每个键一个文件，放在应用缓存目录下的ACache中（无论传入哪个Context，都用Application的缓存目录）；
 * 可带保存秒数，过期后读取为null。
 */
public class ACache {

	/**
	 * Keyed by absolute directory path, so every Context maps to the same instance.
	 */
	private static final HashMap<String, ACache> INSTANCES = new HashMap<String, ACache>();

	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	public static synchronized ACache get(Context ctx) {
		File dir = new File(ctx.getApplicationContext().getCacheDir(), "ACache");
		ACache cache = INSTANCES.get(dir.getAbsolutePath());
		if (cache == null) {
			cache = new ACache(dir);
			INSTANCES.put(dir.getAbsolutePath(), cache);
		}
		return cache;
	}

	public void put(String key, String value) {
		put(key, (Serializable) value, -1);
	}

	public void put(String key, String value, int saveTime) {
		// The cast selects the Serializable overload; without it this call would resolve to
		// itself.
		put(key, (Serializable) value, saveTime);
	}

	public void put(String key, Serializable value) {
		put(key, value, -1);
	}

	/**
	 * @param saveTime 保存秒数，小于等于0为永久
	 */
	public synchronized void put(String key, Serializable value, int saveTime) {
		if (value == null) {
			remove(key);
			return;
		}
		// Multiplying by 1000L keeps the product a long, so large second counts don't overflow
		// int. -1 is read as permanent because the read side only tests deadline > 0.
		long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : -1;
		ObjectOutputStream out = null;
		try {
			dir.mkdirs();
			out = new ObjectOutputStream(new FileOutputStream(file(key)));
			out.writeLong(deadline);
			out.writeObject(value);
		} catch (Exception e) {
			LogUtil.e("ACache", "缓存写入失败: " + e);
			// A failed write can leave a partial file, so it is removed and later reads won't see
			// it.
			file(key).delete();
		} finally {
			close(out);
		}
	}

	public synchronized Object getAsObject(String key) {
		File f = file(key);
		if (!f.exists())
			return null;
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(f));
			long deadline = in.readLong();
			// The value is read before the expiry test, so a stale entry is still fully
			// deserialized before it is discarded.
			Object value = in.readObject();
			if (deadline > 0 && System.currentTimeMillis() > deadline) {
				// The stream is closed before the delete so the file is not open while it is
				// removed. Setting in to null stops a second close in finally.
				close(in);
				in = null;
				f.delete();
				return null;
			}
			return value;
		} catch (Exception e) {
			LogUtil.e("ACache", "缓存读取失败: " + e);
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * 读出字符串；存的是其他对象时返回其文本。
	 */
	public String getAsString(String key) {
		Object value = getAsObject(key);
		return value == null ? null : value.toString();
	}

	public synchronized boolean remove(String key) {
		return file(key).delete();
	}

	private File file(String key) {
		return new File(dir, AppUtils.getMd5(key));
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}
}
