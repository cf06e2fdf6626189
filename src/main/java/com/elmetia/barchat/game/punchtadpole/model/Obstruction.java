/*
 * A square obstacle whose centre and half side are public ints, so other code can read them for
 * hits and move it between draws.
 */
package com.elmetia.barchat.game.punchtadpole.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 障碍物：以(x, y)为中心、半边长为hWeight的方块。GamePlayerController用这三个值做碰撞反弹
 */
public class Obstruction {
	public int x;
	public int y;
	/** 半边长 */
	public int hWeight;
	/**
	 * Each obstacle owns its own dark grey paint.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Obstruction(int x, int y, int hWeight) {
		this.x = x;
		this.y = y;
		this.hWeight = hWeight;
		paint.setColor(Color.DKGRAY);
	}

	public void drawSelf(Canvas canvas) {
		// Spans twice hWeight on each axis: x = 100 and hWeight = 20 cover 80 to 120.
		canvas.drawRect(x - hWeight, y - hWeight, x + hWeight, y + hWeight, paint);
	}
}
