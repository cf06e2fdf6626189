/*
 * TextView that draws a filled circle inside a stroked ring, both centred and sized from the
 * shorter side, then draws its own text on top; the stroke is 1 dp wide and the fill sits 4 dp
 * inside the ring.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.utils.ScreenUtils;

public class CicleBgTextView extends TextView {

	Paint paintInner;
	Paint paintOuter;
	int strokWith;
	int innerMargin;

	public CicleBgTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CicleBgTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CicleBgTextView(Context context) {
		super(context);
		init();
	}

	private void init() {
		paintInner = new Paint();
		paintInner.setStyle(Paint.Style.FILL);
		paintInner.setAntiAlias(true);
		paintInner.setColor(getResources()
				.getColor(R.color.cicle_num_inner));

		strokWith = ScreenUtils.dip2px(getContext(), 1);
		innerMargin = ScreenUtils.dip2px(getContext(), 4);

		paintOuter = new Paint();
		paintOuter.setStyle(Paint.Style.STROKE);
		paintOuter.setStrokeWidth(strokWith);
		paintOuter.setAntiAlias(true);
		paintOuter.setColor(getResources()
				.getColor(R.color.cicle_num_outer));

	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int s;
		// Using the shorter side keeps both circles inside the view; a 60x40 px view gives s = 40.
		if (width > height) {
			s = height;// 确定宽度
		} else {
			s = width;
		}

		int cx = width / 2;
		int cy = height / 2;

		// With s = 40 at density 2 (2 px stroke, 8 px margin), the fill radius is 20-8-2 = 10 and
		// the ring radius is 20-2 = 18.
		canvas.drawCircle(cx, cy, s / 2 - innerMargin - strokWith, paintInner);
		canvas.drawCircle(cx, cy, s / 2 - strokWith, paintOuter);

		// The text is drawn last so it appears over both circles.
		super.onDraw(canvas);
	}

}
