/*
 * Converts between dp, sp and pixels using the display metrics of the given context, and reports
 * the screen width and aspect ratio.
 */
package com.elmetia.barchat.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算。
 */
public class ScreenUtils {

	private ScreenUtils() {
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds positive results to the nearest pixel: 10.2dp at
		// density 3 is 30.6, which gives 31.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dp2px(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int sp2px(Context context, float spValue) {
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		// The inverse of sp2px, dividing by the font scale density.
		return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕高宽比（长边/短边）。
	 */
	public static float getScreenRate(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float w = Math.min(dm.widthPixels, dm.heightPixels);
		float h = Math.max(dm.widthPixels, dm.heightPixels);
		// Example 1080x1920 gives 1920/1080 ≈ 1.78 in either orientation. A zero short side
		// returns 1.
		return w == 0 ? 1f : h / w;
	}
}
