/*
 * Projects each pixel onto the direction given by angle, maps the projection to one of 256 palette
 * colours, and blends that colour into the pixel with overlay.
 */
package com.elmetia.barchat.ui.pubshow.filter;

/**
 * 场景滤镜：沿倾斜angle度（相对竖直方向）的方向铺一层渐变色，以叠加（overlay）方式混合到原图
 */
public class SceneFilter implements IImageFilter {
	private double angle;
	private Gradient gradient;

	public SceneFilter(double angle, Gradient gradient) {
		this.angle = angle;
		this.gradient = gradient;
	}

	@Override
	public Image process(Image img) {
		int w = img.width, h = img.height;
		double rad = Math.toRadians(angle);
		double dx = Math.sin(rad), dy = Math.cos(rad);
		// 四个角上的投影值决定渐变的起止
		double min = Math.min(Math.min(0, w * dx), Math.min(h * dy, w * dx + h * dy));
		double max = Math.max(Math.max(0, w * dx), Math.max(h * dy, w * dx + h * dy));
		int[] palette = gradient.createPalette(256);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * w + x;
				// With angle 0, dx is 0, dy is 1, min is 0 and max is h, so the top row uses
				// palette[0] and the bottom row nears palette[255].
				int pos = (int) ((x * dx + y * dy - min) / (max - min) * 255);
				int g = palette[Math.max(0, Math.min(255, pos))];
				int c = img.colorArray[i];
				img.setPixel(i, overlay((c >> 16) & 0xff, (g >> 16) & 0xff),
						overlay((c >> 8) & 0xff, (g >> 8) & 0xff), overlay(c & 0xff, g & 0xff));
			}
		}
		return img;
	}

	private static int overlay(int base, int blend) {
		// Overlay darkens dark bases and lightens light ones: base 100 with blend 200 gives 156,
		// and base 200 with blend 100 gives 189.
		return base < 128 ? 2 * base * blend / 255 : 255 - 2 * (255 - base) * (255 - blend) / 255;
	}
}
