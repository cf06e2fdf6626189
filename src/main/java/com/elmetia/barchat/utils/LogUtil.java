/*
 * Sends messages to Android logging under a shared default tag. One mutable static flag gates
 * every level and silences all of them when false.
 */
package com.elmetia.barchat.utils;

import android.util.Log;

/**
 * 日志工具：统一的标签，可整体关闭。
 */
public class LogUtil {

	public static final String TAG = "barchat";
	public static boolean isDebug = true;

	private LogUtil() {
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, String.valueOf(msg));
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (isDebug)
			Log.d(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug)
			Log.e(tag, String.valueOf(msg));
	}
}
