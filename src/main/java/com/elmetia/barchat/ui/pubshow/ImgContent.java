/*
 * Keeps the pictures chosen on publish pages in static fields shared by every screen, and decodes
 * a chosen file at a reduced size.
 */
package com.elmetia.barchat.ui.pubshow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页共用的已选图片：路径列表和已压缩处理的张数
 */
public class ImgContent {
	/** 已压缩处理的图片张数 */
	public static int max = 0;
	/** 已选图片的路径（发布活动时也可能是预置图片标记"1"到"5"） */
	public static List<String> imgAdrrsList = new ArrayList<String>();

	/**
	 * 按2的幂采样解码图片文件，使宽高都不超过1000像素；不能解码时返回null
	 */
	public static Bitmap decodeFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int i = 0;
		// Finds the smallest shift that brings both sides to 1000 or less: 3000x2000 needs i = 2,
		// so inSampleSize 4 gives 750x500.
		while ((options.outWidth >> i) > 1000 || (options.outHeight >> i) > 1000) {
			i++;
		}
		options.inSampleSize = 1 << i;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
