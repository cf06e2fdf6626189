/*
 * Static helpers that wrap PropertyValuesHolder.ofFloat for the scaleX, scaleY, translationX and
 * translationY view properties, so animators can be built without spelling property names; the
 * private constructor blocks instances.
 */
package com.elmetia.barchat.widget.arclayout;

import android.animation.PropertyValuesHolder;

/**
 * 属性动画的取值：缩放与平移
 */
public class AnimatorUtils {

	private AnimatorUtils() {
	}

	public static PropertyValuesHolder scaleX(float... values) {
		return PropertyValuesHolder.ofFloat("scaleX", values);
	}

	public static PropertyValuesHolder scaleY(float... values) {
		return PropertyValuesHolder.ofFloat("scaleY", values);
	}

	public static PropertyValuesHolder translationX(float... values) {
		return PropertyValuesHolder.ofFloat("translationX", values);
	}

	public static PropertyValuesHolder translationY(float... values) {
		return PropertyValuesHolder.ofFloat("translationY", values);
	}
}
