/*
 * Reads and writes bitmaps in the app's private files directory. It also decodes external image
 * paths with power-of-two subsampling so the longer side stays within 1280 pixels.
 */
package com.elmetia.barchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：应用文件目录中的图片读写、按尺寸压缩读取。
 */
public class ImageUtils {

	/** 压缩读取时的最长边 */
	private static final int MAX_SIDE = 1280;

	private ImageUtils() {
	}

	/**
	 * 读取应用文件目录中的图片，不存在返回null。
	 */
	public static Bitmap getBitmap(Context context, String fileName) {
		FileInputStream in = null;
		try {
			in = context.openFileInput(fileName);
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			// A missing file or a read error yields null; decodeStream itself also returns null
			// for data it cannot decode.
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * 保存到应用文件目录。
	 */
	public static void saveImage(Context context, String fileName, Bitmap bitmap) throws IOException {
		FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		try {
			// The format follows the file name: ".png" in any letter case saves as PNG, anything
			// else as JPEG at quality 100. PNG ignores the quality setting.
			bitmap.compress(fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			out.close();
		}
	}

	/**
	 * 按采样率读取本地图片，最长边不超过1280。
	 */
	public static Bitmap compressImage(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// This pass only reads the dimensions into opts, without allocating pixels.
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// Example 4000x3000: 4000 > 1280, then 2000 > 1280, then 1000 stops the loop, so sample is
		// 4 and the result is about 1000x750.
		while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE)
			sample *= 2;
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
