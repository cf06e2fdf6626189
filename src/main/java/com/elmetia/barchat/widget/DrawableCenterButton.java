/*
 * Centres a button's text and left compound drawable as one block: gravity pins them to the left,
 * and onDraw shifts the canvas right by half the unused width before the normal drawing.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * A Button whose left drawable and text are centred together, not the text alone.
 */
public class DrawableCenterButton extends Button {

	public DrawableCenterButton(Context context) {
		this(context, null);
	}

	public DrawableCenterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Left gravity is what lets the translate in onDraw land the block in the middle; centred
		// gravity would shift it twice.
		setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 文字和左侧图标一起居中
		float bodyWidth = getPaint().measureText(getText().toString());
		Drawable left = getCompoundDrawables()[0];
		if (left != null) {
			bodyWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
		}
		canvas.save();
		// E.g. a 300px button with no padding, 100px of text and a 40px icon with 10px padding
		// gives a body of 150 and a shift of 75.
		canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
		super.onDraw(canvas);
		canvas.restore();
	}
}
