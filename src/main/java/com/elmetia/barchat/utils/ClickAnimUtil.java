/*
 * Plays a 300 ms scale-up of a view from minScale to full size with an overshoot. The optional
 * listener is called only when the animation ends, so click handling waits for the effect to
 * finish.
 */
package com.elmetia.barchat.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.elmetia.barchat.widget.arclayout.AnimatorUtils;

public class ClickAnimUtil {

	
	/**
	 * 私有化构造函数，防止此类实例化.
	 */
	private ClickAnimUtil() {

	}

	/**
	 * 开始放大缩小功能动画.
	 * 
	 * @param butn
	 *            执行动画的控件.
	 * @param minScale
	 *            缩放的最小值.
	 */
	public static void startButnAnim(View butn, Float minScale) {
		startButnAnim(butn, minScale, null);
	}

	/**
	 * 开始放大缩小功能动画.
	 * 
	 * @param butn
	 *            执行动画的控件.
	 * @param minScale
	 *            缩放的最小值.
	 * @param clickListener
	 *            点击接口.
	 */
	public static void startButnAnim(final View butn, Float minScale,
			final ClickListener clickListener) {
		ObjectAnimator animator = new ObjectAnimator();
		// A null minScale starts the animation at half size.
		if (null == minScale) {
			minScale = 0.5f;
		}
		animator.setValues(AnimatorUtils.scaleX(minScale, 1f),
				AnimatorUtils.scaleY(minScale, 1f));
		animator.setDuration(300);
		animator.setTarget(butn);
		// The overshoot carries the scale slightly past 1 before settling, giving a bounce.
		animator.setInterpolator(new OvershootInterpolator());
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Runs from onAnimationEnd, so the click is delivered after the animation rather
				// than when the view is touched.
				if (null != clickListener) {
					clickListener.onClick(butn);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		animator.start();
	}

	public interface ClickListener {
		/**
		 * 点击接口.
		 * 
		 * @param butn
		 */
		void onClick(View butn);
	}
}
