package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.global.barchat.R;

/**
 * The compass needle of the table layout screen: its image is drawn turned by the last direction
 * given to updateDirection (degrees, clockwise).
 */
public class CompassView extends ImageView {

	private float mDirection;

	public CompassView(Context context) {
		this(context, null);
	}

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getDrawable() == null) {
			setImageResource(R.drawable.compass);
		}
	}

	public void updateDirection(float direction) {
		mDirection = direction;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(mDirection, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
