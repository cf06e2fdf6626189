/*
 * Blurs an image like frosted glass by copying into each pixel a randomly chosen neighbour within
 * SIZE pixels.
 */
package com.elmetia.barchat.ui.pubshow.filter;

import java.util.Random;

/**
 * 玻璃滤镜：每个像素取周围SIZE像素内的一个随机像素，像隔着一层毛玻璃看
 */
public class CleanGlassFilter implements IImageFilter {
	private static final int SIZE = 3;
	private Random random = new Random();

	public CleanGlassFilter() {
	}

	@Override
	public Image process(Image img) {
		int w = img.width, h = img.height;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// The offset runs from -3 to 3 (nextInt(7) - 3) and is clamped to the edges, so x
				// = 0 with -3 reads column 0. Reading colorArray keeps already moved pixels out of
				// the picks.
				int nx = Math.max(0, Math.min(w - 1, x + random.nextInt(2 * SIZE + 1) - SIZE));
				int ny = Math.max(0, Math.min(h - 1, y + random.nextInt(2 * SIZE + 1) - SIZE));
				int c = img.colorArray[ny * w + nx];
				img.setPixel(y * w + x, (c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff);
			}
		}
		return img;
	}
}
