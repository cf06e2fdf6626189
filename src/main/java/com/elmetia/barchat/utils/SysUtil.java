/*
 * System helpers that look up the current process name and version name, build a device
 * description string, and show or hide the soft keyboard for a view.
 */
package com.elmetia.barchat.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统工具：进程名、版本名、设备信息、软键盘。
 */
public class SysUtil {

	private SysUtil() {
	}

	/**
	 * 当前进程名；查不到时用应用的进程名（默认即包名）。context为null时返回null（只用于日志的调用者会传null）。
	 */
	public static String getCurProcessName(Context context) {
		if (context == null)
			return null;
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The running-process list may be null. In that case, or when no entry matches this pid,
		// the fallback below is used.
		if (am != null && am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == pid)
					return info.processName;
			}
		}
		return context.getApplicationInfo().processName;
	}

	public static String getCurrentVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			LogUtil.e("SysUtil", "获取版本名失败: " + e);
			// A failed lookup gives an empty version name, which getSysDeviceinfo then includes as
			// it is.
			return "";
		}
	}

	/**
	 * 意见反馈附带的设备信息。
	 */
	public static String getSysDeviceinfo(Context context) {
		return "品牌:" + Build.BRAND + ",型号:" + Build.MODEL + ",系统版本:" + Build.VERSION.RELEASE + ",SDK:"
				+ Build.VERSION.SDK_INT + ",应用版本:" + getCurrentVersionName(context);
	}

	public static void showKeyBorad(Context context, View view) {
		// showSoftInput attaches the keyboard to the focused view, so focus is requested first.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void disMissKeyBorad(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding needs the view's window token, so any view still attached to the window works.
		if (imm != null && view != null)
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
