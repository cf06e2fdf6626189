/*
 * Turns evenly spaced key colours into a palette of any length by interpolating each channel
 * linearly.
 */
package com.elmetia.barchat.ui.pubshow.filter;

/**
 * 颜色渐变：若干个等距的关键色，按需要的长度插值成调色板
 */
public class Gradient {
	private int[] colors;

	public Gradient(int[] colors) {
		this.colors = colors;
	}

	/** 场景渐变：上方暖色天光，中间柔和，下方冷色 */
	public static Gradient Scene() {
		return new Gradient(new int[]{0xFFFFA050, 0xFFFFE6C8, 0xFF5A8CC8});
	}

	/** 生成length个颜色的调色板 */
	public int[] createPalette(int length) {
		int[] palette = new int[length];
		int segments = colors.length - 1;
		for (int i = 0; i < length; i++) {
			float pos = length == 1 ? 0 : (float) i * segments / (length - 1);
			// Clamped so the last entry uses t = 1 on the final segment: with 3 colours and length
			// 256, i = 255 gives pos 2, k 1 and t 1, which is the last colour.
			int k = Math.min((int) pos, segments - 1);
			float t = pos - k;
			int c0 = colors[k], c1 = colors[k + 1];
			int r = (int) (((c0 >> 16) & 0xff) * (1 - t) + ((c1 >> 16) & 0xff) * t);
			int g = (int) (((c0 >> 8) & 0xff) * (1 - t) + ((c1 >> 8) & 0xff) * t);
			int b = (int) ((c0 & 0xff) * (1 - t) + (c1 & 0xff) * t);
			// The alpha is always opaque; any alpha in the key colours is ignored.
			palette[i] = 0xff000000 | (r << 16) | (g << 8) | b;
		}
		return palette;
	}
}
