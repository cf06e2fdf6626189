/*
 * Holds a bitmap's pixels as two ARGB arrays, so filters read the untouched source while writing
 * their results. destArray starts as a copy, so pixels a filter skips keep their colour.
 * copyPixelsFromBuffer must run before getImage shows the result.
 */
package com.elmetia.barchat.ui.pubshow.filter;

import android.graphics.Bitmap;

/**
 * 包装一张Bitmap的像素数组：colorArray是原图像素，destArray是滤镜写入的结果，
 * copyPixelsFromBuffer把结果写进destImage
 */
public class Image {
	/** 原图 */
	public Bitmap image;
	/** 处理后的图片，未处理时与原图相同 */
	public Bitmap destImage;
	public int width;
	public int height;
	/** 原图像素（ARGB） */
	int[] colorArray;
	/** 结果像素（ARGB） */
	int[] destArray;

	public Image(Bitmap img) {
		this.image = img;
		this.width = img.getWidth();
		this.height = img.getHeight();
		// Made as a mutable ARGB_8888 copy, because setPixels needs a mutable bitmap.
		this.destImage = img.copy(Bitmap.Config.ARGB_8888, true);
		colorArray = new int[width * height];
		img.getPixels(colorArray, 0, width, 0, 0, width, height);
		destArray = colorArray.clone();
	}

	/** 把结果像素写进destImage */
	public void copyPixelsFromBuffer() {
		destImage.setPixels(destArray, 0, width, 0, 0, width, height);
	}

	public Bitmap getImage() {
		return destImage;
	}

	/** 写一个结果像素，保留原图的透明度 */
	void setPixel(int index, int r, int g, int b) {
		destArray[index] = (colorArray[index] & 0xff000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
	}

	/**
	 * Keeps a channel in range: 300 becomes 255 and -5 becomes 0.
	 */
	static int clamp(int c) {
		return c < 0 ? 0 : (c > 255 ? 255 : c);
	}
}
