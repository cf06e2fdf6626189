/*
 * Builds a glow layer by box-blurring the image horizontally and then vertically, brightens it and
 * raises its contrast per channel, then screen-blends it with each original pixel and averages the
 * two. The blur passes write into temporary arrays, so every glow value comes from the unmodified
 * pixels.
 */
package com.elmetia.barchat.ui.pubshow.filter;

/**
 * 柔光滤镜：把原图模糊（半径blurRadius的方框模糊），提高亮度和对比度后，
 * 以滤色（screen）方式与原图混合
 */
public class SoftGlowFilter implements IImageFilter {
	private int blurRadius;
	private float sharpness;
	private float brightness;

	public SoftGlowFilter(int blurRadius, float sharpness, float brightness) {
		this.blurRadius = blurRadius;
		this.sharpness = sharpness;
		this.brightness = brightness;
	}

	@Override
	public Image process(Image img) {
		int w = img.width, h = img.height;
		int[] tmp = new int[w * h];
		int[] glow = new int[w * h];
		// 横向模糊后转置，再做一次即完成纵向模糊并转回
		blurTransposed(img.colorArray, tmp, w, h, blurRadius);
		blurTransposed(tmp, glow, h, w, blurRadius);
		// Pixel i is read before it is written, and all blurred values were computed before this
		// loop.
		for (int i = 0; i < glow.length; i++) {
			int c = img.colorArray[i];
			int gc = glow[i];
			img.setPixel(i, screen((c >> 16) & 0xff, adjust((gc >> 16) & 0xff)),
					screen((c >> 8) & 0xff, adjust((gc >> 8) & 0xff)),
					screen(c & 0xff, adjust(gc & 0xff)));
		}
		return img;
	}

	/** 提亮并加对比度 */
	private int adjust(int v) {
		// Example with brightness 0.2 and sharpness 0.5: v=100 becomes 120, then (120-128)*1.5+128
		// = 116. Values are stretched around 128, so sharpness acts as contrast.
		float f = v * (1 + brightness);
		f = (f - 128) * (1 + sharpness) + 128;
		return Image.clamp((int) f);
	}

	/** 滤色混合后与原图各取一半 */
	private static int screen(int base, int glow) {
		// Example base 100, glow 200: s = 255 - 155*55/255 = 255-33 = 222, and the result is
		// (100+222)/2 = 161. Integer division truncates.
		int s = 255 - (255 - base) * (255 - glow) / 255;
		return (base + s) / 2;
	}

	/** 每行做方框模糊，结果转置写入out（out为h行w列） */
	private static void blurTransposed(int[] in, int[] out, int w, int h, int r) {
		// Positions outside the row repeat the edge pixel, so the window always holds 2r+1 samples
		// and the divisor stays fixed.
		int div = 2 * r + 1;
		for (int y = 0; y < h; y++) {
			int row = y * w;
			int sr = 0, sg = 0, sb = 0;
			for (int i = -r; i <= r; i++) {
				int c = in[row + Math.max(0, Math.min(w - 1, i))];
				sr += (c >> 16) & 0xff;
				sg += (c >> 8) & 0xff;
				sb += c & 0xff;
			}
			// After writing pixel x, the running sums slide one step right by adding pixel x+r+1
			// and dropping x-r, both clamped to the row, so each step costs the same whatever r
			// is.
			for (int x = 0; x < w; x++) {
				// Alpha is forced opaque. Writing at x*h+y transposes the result, so the second
				// call with swapped sizes blurs the columns and restores the original layout.
				out[x * h + y] = 0xff000000 | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
				int cIn = in[row + Math.min(w - 1, x + r + 1)];
				int cOut = in[row + Math.max(0, x - r)];
				sr += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
				sg += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
				sb += (cIn & 0xff) - (cOut & 0xff);
			}
		}
	}
}
