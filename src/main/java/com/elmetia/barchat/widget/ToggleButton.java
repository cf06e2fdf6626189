/*
 * Draws an on/off switch as a rounded track and a round spot whose position spotPos runs from 0 at
 * the left to 1 at the right. Colours, border width and whether flips animate come from XML
 * attributes, with built-in defaults. Both toggle and setChecked go through moveSpot, which
 * cancels any running slide before moving the spot to the new state's end.
 */
package com.elmetia.barchat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.global.barchat.R;

/**
 * A switch drawn as a rounded track with a round spot. A tap or toggle() flips it and tells the
 * listener; setChecked only sets the state and tells nobody.
 */
public class ToggleButton extends View {

	private boolean toggleOn;
	private int onColor, offColor, offBorderColor, spotColor;
	private float borderWidth;
	private boolean animate;
	/** 0 = off position, 1 = on position of the spot. */
	private float spotPos;
	private ValueAnimator spotAnimator;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private OnToggleChanged listener;

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton);
		onColor = a.getColor(R.styleable.ToggleButton_onColor, Color.parseColor("#4ebb7f"));
		offColor = a.getColor(R.styleable.ToggleButton_offColor, Color.WHITE);
		offBorderColor = a.getColor(R.styleable.ToggleButton_offBorderColor, Color.parseColor("#dadbda"));
		spotColor = a.getColor(R.styleable.ToggleButton_spotColor, Color.WHITE);
		borderWidth = a.getDimension(R.styleable.ToggleButton_toggle_borderWidth, 2 * getResources().getDisplayMetrics().density);
		animate = a.getBoolean(R.styleable.ToggleButton_animate, true);
		a.recycle();
		// Clickable so a tap reaches performClick, which is where the toggle happens.
		setClickable(true);
	}

	@Override
	public boolean performClick() {
		toggle();
		// Toggles before calling super, so state and spot have already changed when any click
		// listener runs.
		return super.performClick();
	}

	/** Flips the state and tells the listener. */
	public void toggle() {
		toggleOn = !toggleOn;
		moveSpot(animate);
		if (listener != null) {
			listener.onToggle(this, toggleOn);
		}
	}

	public void setChecked(boolean checked) {
		toggleOn = checked;
		moveSpot(false);
	}

	public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
		listener = onToggleChanged;
	}

	private void moveSpot(boolean animated) {
		if (spotAnimator != null) {
			// Cancels a running slide first so two animators never write spotPos at the same time.
			spotAnimator.cancel();
		}
		float target = toggleOn ? 1 : 0;
		if (!animated) {
			spotPos = target;
			invalidate();
			return;
		}
		// Starting from the current spotPos rather than 0 or 1 keeps the spot from jumping when it
		// is flipped mid-slide.
		ValueAnimator animator = ValueAnimator.ofFloat(spotPos, target);
		spotAnimator = animator;
		animator.setDuration(150);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				spotPos = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = h / 2;
		rect.set(0, 0, w, h);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(toggleOn ? onColor : offBorderColor);
		canvas.drawRoundRect(rect, r, r, paint);
		// When off, an inset fill in offColor leaves a ring of offBorderColor borderWidth wide;
		// when on, the whole track is onColor.
		if (!toggleOn) {
			rect.inset(borderWidth, borderWidth);
			paint.setColor(offColor);
			canvas.drawRoundRect(rect, r - borderWidth, r - borderWidth, paint);
		}
		// The spot centre moves between r and w - r; e.g. on a 100 by 60 view, r = 30 and spotPos
		// 0.5 put it at 30 + 0.5 * 40 = 50.
		float cx = r + spotPos * (w - 2 * r);
		paint.setColor(spotColor);
		canvas.drawCircle(cx, r, r - borderWidth, paint);
	}

	public interface OnToggleChanged {
		void onToggle(ToggleButton toggleButton, boolean on);
	}
}
