package com.elmetia.barchat.https;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses request text: gzip of its UTF-8 bytes, written out as Base64 (no line breaks), so the
 * result is still text.
 */
public class ZipUtils {

	public static String gzip(String text) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(out);
			gzip.write(text.getBytes("UTF-8"));
			gzip.close();
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			throw new IllegalStateException("压缩失败", e);
		}
	}
}
