/*
 * Converts dip values to whole pixels using the system display density.
 */
package com.elmetia.barchat.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Dp与像素的转换.
 * 
 */
public enum PixValue {
	/**
	 * 适用于不同手机的像素与Dip转行。
	 */
	dip {
		@Override
		public int valueOf(float value) {
			// With density 2.0, a value of 10.3 gives 20.6, which rounds to 21.
			return Math.round(m.density * value);
		}
	};

	/**
	 * Read once when the enum is loaded.
	 */
	public static DisplayMetrics m = Resources.getSystem().getDisplayMetrics();

	/**
	 * dp转换为像素.
	 * 
	 * @param value
	 *            值
	 * @return 像素值
	 */
	abstract public int valueOf(float value);
}
