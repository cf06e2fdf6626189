/*
 * Blurs a bitmap by running a horizontal and then a vertical box blur twice over its pixel array,
 * averaging alpha as well as colour. The result is written back into the bitmap.
 */
package com.elmetia.barchat.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊：横向、纵向各做两遍盒式模糊（近似高斯模糊）。
 */
public class FastBlur {

	private FastBlur() {
	}

	/**
	 * @param canReuseInBitmap 为true时直接在原图上模糊（原图须可修改）
	 */
	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		// A mutable copy is made unless reuse is allowed and the source is mutable. A missing
		// config falls back to ARGB_8888.
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
				: sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
		// A radius below 1 returns the copy unchanged.
		if (radius < 1 || bitmap == null)
			return bitmap;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		for (int pass = 0; pass < 2; pass++) {
			boxBlur(pix, tmp, w, h, radius, true);
			// Each pass ends with the result back in pix, which is the array setPixels writes.
			boxBlur(tmp, pix, w, h, radius, false);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** 一个方向的盒式模糊，from -> to。 */
	private static void boxBlur(int[] from, int[] to, int w, int h, int r, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < len; i++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				// The window is cut at the edges, so n shrinks there: at i=0 with r=2 it averages
				// three pixels, not five. Each pixel re-sums its whole window, costing O(r) per
				// pixel.
				for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
					int p = from[horizontal ? line * w + k : k * w + line];
					a += p >>> 24;
					red += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					n++;
				}
				to[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
