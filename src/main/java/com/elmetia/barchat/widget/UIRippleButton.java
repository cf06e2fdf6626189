/*
 * Builds a GradientDrawable background from an XML fill colour and shape type, or from initButn at
 * runtime, and draws a translucent circle over it on each enabled touch down. The circle grows
 * from the touch point to the view's diagonal over mRippleDuration and then disappears.
 */
package com.elmetia.barchat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.global.barchat.R;

/**
 * A flat Button (shape 0 square corners, 1 rounded) in one colour; a touch spreads a ripple of
 * the ripple colour from the finger.
 */
public class UIRippleButton extends Button {

	public static final int SHAPE_RECT = 0;
	public static final int SHAPE_ROUND_RECT = 1;

	private float mRadius;
	private int mRippleDuration;
	private final Paint mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mRippleX, mRippleY, mRippleRadius;

	public UIRippleButton(Context context) {
		this(context, null);
	}

	public UIRippleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UIButton);
		mRadius = a.getDimension(R.styleable.UIButton_ui_butn_radius, 5 * getResources().getDisplayMetrics().density);
		mRippleDuration = a.getInteger(R.styleable.UIButton_ripple_duration, 300);
		mRipplePaint.setColor(a.getColor(R.styleable.UIButton_ripple_color, Color.WHITE));
		mRipplePaint.setAlpha((int) (255 * a.getFloat(R.styleable.UIButton_ripple_alpha, 0.3f)));
		// Without an XML fill colour the Button keeps its existing background until initButn sets
		// one.
		boolean hasColor = a.hasValue(R.styleable.UIButton_color_unpressed);
		int color = a.getColor(R.styleable.UIButton_color_unpressed, Color.GRAY);
		int shapeType = a.getInt(R.styleable.UIButton_shape_type, SHAPE_ROUND_RECT);
		a.recycle();
		if (hasColor) {
			setShape(shapeType, color);
		}
	}

	/**
	 * Sets the shape (SHAPE_RECT or SHAPE_ROUND_RECT), fill colour and ripple colour.
	 */
	public void initButn(int shapeType, int color, int rippleColor) {
		// setColor also overwrites alpha, so the configured ripple alpha is saved and restored.
		int alpha = mRipplePaint.getAlpha();
		mRipplePaint.setColor(rippleColor);
		mRipplePaint.setAlpha(alpha);
		setShape(shapeType, color);
	}

	private void setShape(int shapeType, int color) {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(color);
		bg.setCornerRadius(shapeType == SHAPE_ROUND_RECT ? mRadius : 0);
		setBackgroundDrawable(bg);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled()) {
			mRippleX = event.getX();
			mRippleY = event.getY();
			// Ends at the diagonal, the farthest a corner can be from a touch inside the view;
			// e.g. 300 by 400 gives 500.
			ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
			animator.setDuration(mRippleDuration);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// On the final frame the radius drops to 0, so onDraw stops painting the
					// ripple once it has spread.
					mRippleRadius = animation.getAnimatedFraction() < 1 ? (Float) animation.getAnimatedValue() : 0;
					invalidate();
				}
			});
			animator.start();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mRippleRadius > 0) {
			canvas.save();
			// Limits the circle to the view's own rectangle, and it is drawn before super.onDraw,
			// so the label text stays above the ripple.
			canvas.clipRect(0, 0, getWidth(), getHeight());
			canvas.drawCircle(mRippleX, mRippleY, mRippleRadius, mRipplePaint);
			canvas.restore();
		}
		super.onDraw(canvas);
	}
}
