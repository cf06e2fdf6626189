/*
 * Converts each pixel to YCbCr, maps both chroma components from the configured range onto [-0.5,
 * 0.5] with clamping, and converts back to RGB with the luminance unchanged.
 */
package com.elmetia.barchat.ui.pubshow.filter;

/**
 * YCbCr线性校正：把色度Cb、Cr从给定范围线性拉伸到完整范围[-0.5, 0.5]，亮度Y不变。
 * 范围越窄，色彩越浓
 */
public class YCBCrLinearFilter implements IImageFilter {

	/** 色度取值范围 */
	public static class Range {
		public float min;
		public float max;

		public Range(float min, float max) {
			this.min = min;
			this.max = max;
		}
	}

	private Range inRange;

	public YCBCrLinearFilter(Range inRange) {
		this.inRange = inRange;
	}

	@Override
	public Image process(Image img) {
		// max must be greater than min, because this span divides every chroma value.
		float span = inRange.max - inRange.min;
		for (int i = 0; i < img.colorArray.length; i++) {
			int c = img.colorArray[i];
			float r = ((c >> 16) & 0xff) / 255f, g = ((c >> 8) & 0xff) / 255f, b = (c & 0xff) / 255f;
			float yv = 0.299f * r + 0.587f * g + 0.114f * b;
			float cb = -0.168736f * r - 0.331264f * g + 0.5f * b;
			float cr = 0.5f * r - 0.418688f * g - 0.081312f * b;
			cb = stretch(cb, span);
			cr = stretch(cr, span);
			img.setPixel(i, (int) ((yv + 1.402f * cr) * 255),
					(int) ((yv - 0.344136f * cb - 0.714136f * cr) * 255),
					(int) ((yv + 1.772f * cb) * 255));
		}
		return img;
	}

	private float stretch(float v, float span) {
		// Example range [-0.25, 0.25]: span 0.5, so cb 0.1 maps to 0.35/0.5 - 0.5 = 0.2, doubling
		// the chroma. Values outside the range clip to ±0.5.
		float out = (v - inRange.min) / span - 0.5f;
		return Math.max(-0.5f, Math.min(0.5f, out));
	}
}
