/*
 * TextView that draws a white filled circle under a black 1 dp ring, both centred and sized from
 * the shorter side of the view, then draws its text on top. It uses the same geometry as
 * CicleBgTextView, but the fill has no inner margin.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.utils.ScreenUtils;

/** 
 * 一个塞在CicleBgTextView底层
 */
public class CicleBgWhiteStrokeBlackTextView extends TextView {

	Paint paintInner;
	Paint paintOuter;
	int strokWith;
	int innerMargin;

	public CicleBgWhiteStrokeBlackTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CicleBgWhiteStrokeBlackTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CicleBgWhiteStrokeBlackTextView(Context context) {
		super(context);
		init();
	}

	private void init() {
		paintInner = new Paint();
		paintInner.setStyle(Paint.Style.FILL);
		paintInner.setAntiAlias(true);
		paintInner.setColor(getResources().getColor(R.color.white));

		strokWith = ScreenUtils.dip2px(getContext(), 1);
		// A zero margin makes the fill radius equal the ring radius; with s = 40 at density 2 both
		// are 18 px, so the white fill reaches the centre line of the black stroke.
		innerMargin = ScreenUtils.dip2px(getContext(), 0);

		paintOuter = new Paint();
		paintOuter.setStyle(Paint.Style.STROKE);
		paintOuter.setStrokeWidth(strokWith);
		paintOuter.setAntiAlias(true);
		paintOuter.setColor(getResources().getColor(R.color.black));

	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int s;
		// The shorter side bounds both circles, so a 40x60 px view gives s = 40.
		if (width > height) {
			s = height;// 确定宽度
		} else {
			s = width;
		}

		int cx = width / 2;
		int cy = height / 2;

		canvas.drawCircle(cx, cy, s / 2 - innerMargin - strokWith, paintInner);
		// The ring is drawn after the fill so its stroke stays visible over the fill's edge.
		canvas.drawCircle(cx, cy, s / 2 - strokWith, paintOuter);

		// The text is drawn last so it appears over both circles.
		super.onDraw(canvas);
	}

}
