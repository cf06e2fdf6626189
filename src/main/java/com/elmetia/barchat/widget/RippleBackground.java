package com.elmetia.barchat.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.global.barchat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout behind which circles (filled, or rings for rb_type strokeRipple) keep growing
 * from the centre and fading, one after another, once startRippleAnimation is called.
 */
public class RippleBackground extends RelativeLayout {

	private final List<View> rippleViews = new ArrayList<View>();
	private AnimatorSet animatorSet;
	private boolean animationRunning;

	public RippleBackground(Context context) {
		this(context, null);
	}

	public RippleBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
		int color = a.getColor(R.styleable.RippleBackground_rb_color, Color.parseColor("#e6b34a"));
		float strokeWidth = a.getDimension(R.styleable.RippleBackground_rb_strokeWidth, 2 * density);
		float radius = a.getDimension(R.styleable.RippleBackground_rb_radius, 32 * density);
		int duration = a.getInt(R.styleable.RippleBackground_rb_duration, 3000);
		int amount = a.getInt(R.styleable.RippleBackground_rb_rippleAmount, 4);
		float scale = a.getFloat(R.styleable.RippleBackground_rb_scale, 4f);
		boolean fill = a.getInt(R.styleable.RippleBackground_rb_type, 0) == 0;
		a.recycle();

		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(fill ? 0 : strokeWidth);
		final float circleRadius = fill ? radius : radius - strokeWidth / 2;
		int size = (int) (2 * (radius + strokeWidth));
		List<Animator> animators = new ArrayList<Animator>();
		for (int i = 0; i < amount; i++) {
			View ripple = new View(context) {
				@Override
				protected void onDraw(Canvas canvas) {
					canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circleRadius, paint);
				}
			};
			ripple.setVisibility(INVISIBLE);
			LayoutParams lp = new LayoutParams(size, size);
			lp.addRule(CENTER_IN_PARENT, TRUE);
			addView(ripple, 0, lp);
			rippleViews.add(ripple);
			long delay = (long) i * duration / amount;
			animators.add(repeat(ObjectAnimator.ofFloat(ripple, "scaleX", 1f, scale), duration, delay));
			animators.add(repeat(ObjectAnimator.ofFloat(ripple, "scaleY", 1f, scale), duration, delay));
			animators.add(repeat(ObjectAnimator.ofFloat(ripple, "alpha", 1f, 0f), duration, delay));
		}
		animatorSet = new AnimatorSet();
		animatorSet.playTogether(animators);
	}

	private static ObjectAnimator repeat(ObjectAnimator animator, int duration, long delay) {
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setStartDelay(delay);
		animator.setDuration(duration);
		return animator;
	}

	public void startRippleAnimation() {
		if (animationRunning) {
			return;
		}
		for (View ripple : rippleViews) {
			ripple.setVisibility(VISIBLE);
		}
		animatorSet.start();
		animationRunning = true;
	}
}
