/*
 * Holds one falling rose petal: position, speed, rotation and a bitmap scaled for it, all set at
 * random by createFlake.
 */
package com.elmetia.barchat.animation;

import android.graphics.Bitmap;

/**
 * 一片下落的玫瑰花瓣：位置、下落速度（像素/秒）、旋转角度和旋转速度（度/秒）、缩放后的图片
 */
public class Flake {
	float x, y;
	float rotation;
	float speed;
	float rotationSpeed;
	float width, height;
	Bitmap bitmap;

	/**
	 * 在视图宽度内随机位置、画面上方生成一片花瓣，宽度在roseWidth的1到2倍之间
	 */
	static Flake createFlake(int xRange, Bitmap originalBitmap, int roseWidth) {
		Flake flake = new Flake();
		// Math.random() lies in [0, 1), so for roseWidth 40 the width runs from 40 to 79.
		int w = (int) (roseWidth * (1 + Math.random()));
		// Height keeps the source aspect ratio: a 100x150 source with w 40 gives h 60; both
		// Math.max calls keep the division and the height above zero.
		int h = Math.max(1, w * originalBitmap.getHeight() / Math.max(1, originalBitmap.getWidth()));
		flake.width = w;
		flake.height = h;
		flake.x = (float) Math.random() * (xRange - w);
		// Starts between one and five petal heights above the top edge, so petals enter the view
		// at different times.
		flake.y = 0 - (h + (float) Math.random() * h * 4);
		// Falls at 150 to just under 500 px per second; rotation and rotation speed each fall
		// between -90 and 90.
		flake.speed = 150 + (float) Math.random() * 350;
		flake.rotation = (float) Math.random() * 180 - 90;
		flake.rotationSpeed = (float) Math.random() * 180 - 90;
		flake.bitmap = Bitmap.createScaledBitmap(originalBitmap, w, h, true);
		return flake;
	}
}
