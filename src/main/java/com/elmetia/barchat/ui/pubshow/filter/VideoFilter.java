/*
 * Dims each pixel except one lit channel chosen by its column, giving red, green and blue stripes
 * two pixels wide. On every other four-row band the stripes shift by three pixels, and the fourth
 * row of each band is dimmed further.
 */
package com.elmetia.barchat.ui.pubshow.filter;

/**
 * 视频滤镜：模拟显像管屏幕的RGB荧光点。VIDEO_STAGGERED为交错排列：每个荧光点2像素宽，
 * 三个一组（红绿蓝），每4行一排，排与排之间错开半组，每排最后一行是暗缝
 */
public class VideoFilter implements IImageFilter {

	public enum VIDEO_TYPE {
		VIDEO_STAGGERED
	}

	private VIDEO_TYPE type;

	public VideoFilter(VIDEO_TYPE type) {
		this.type = type;
	}

	@Override
	public Image process(Image img) {
		int w = img.width, h = img.height;
		for (int y = 0; y < h; y++) {
			int row = y / 4;
			int shift = (type == VIDEO_TYPE.VIDEO_STAGGERED && row % 2 == 1) ? 3 : 0;
			boolean gap = y % 4 == 3;
			for (int x = 0; x < w; x++) {
				int i = y * w + x;
				int c = img.colorArray[i];
				int[] rgb = {(c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff};
				// Example with shift 0: columns 0–1 light red, 2–3 green and 4–5 blue. On odd
				// bands, shift 3 makes column 0 light green.
				int lit = ((x + shift) / 2) % 3;// 这个像素亮的通道
				for (int k = 0; k < 3; k++) {
					float f = k == lit ? 1f : 0.4f;
					if (gap) {
						// Gap rows end up with 0.6 for the lit channel and 0.24 for the others.
						f *= 0.6f;
					}
					rgb[k] = (int) (rgb[k] * f);
				}
				img.setPixel(i, rgb[0], rgb[1], rgb[2]);
			}
		}
		return img;
	}
}
