/*
 * Shows a short or long Android toast from text or a string resource; every public overload ends
 * in show, which does nothing when the context or message is null.
 */
package com.elmetia.barchat.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具。
 */
public class ToastUtil {

	private ToastUtil() {
	}

	public static void showShort(Context context, CharSequence msg) {
		show(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showShort(Context context, int resId) {
		// The resource overloads check the context first because getString needs it to resolve the
		// id.
		if (context != null)
			show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, CharSequence msg) {
		show(context, msg, Toast.LENGTH_LONG);
	}

	public static void showLong(Context context, int resId) {
		if (context != null)
			show(context, context.getString(resId), Toast.LENGTH_LONG);
	}

	private static void show(Context context, CharSequence msg, int duration) {
		if (context == null || msg == null)
			return;
		Toast.makeText(context, msg, duration).show();
	}
}
