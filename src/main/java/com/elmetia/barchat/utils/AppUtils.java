/*
 * Static helpers that hash text to lowercase hex MD5 and build image-size suffix strings.
 */
package com.elmetia.barchat.utils;

import android.content.Context;

import java.security.MessageDigest;

/**
 * 应用工具。
 */
public class AppUtils {

	private AppUtils() {
	}

	/**
	 * 32位小写十六进制MD5，与服务器保存的密码比较。
	 */
	public static String getMd5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// OR-ing 0x100 forces three hex digits, so substring(1) always leaves two. Byte
				// 0x0a gives "10a", then "0a".
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			LogUtil.e("AppUtils", "MD5计算失败: " + e);
			// When hashing fails, callers get an empty string instead of an exception.
			return "";
		}
	}

	/**
	 * 图片服务的缩略图后缀，接在图片地址后面，如 "@120w_120h"。
	 */
	public static String getThumbSizeFdp(Context context, int width, int height) {
		return "@" + width + "w_" + height + "h";
	}
}
