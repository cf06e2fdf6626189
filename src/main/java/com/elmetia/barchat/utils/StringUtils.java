/*
 * Null-tolerant string helpers for image URLs, default values, decimal rounding, number checks and
 * mobile-number checks.
 */
package com.elmetia.barchat.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 字符串工具。
 */
public class StringUtils {

	/**
	 * A 1, a second digit from 3 to 9, then nine more digits: 11 digits in total.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	private StringUtils() {
	}

	/**
	 * 拼接图片地址：空名称返回null；已是完整地址的原样返回。
	 */
	public static String getImgAppendUrl(String prefix, String name) {
		if (TextUtils.isEmpty(name))
			return null;
		// Absolute http or https names return the name as is, and so does a missing prefix.
		if (name.startsWith("http://") || name.startsWith("https://") || TextUtils.isEmpty(prefix))
			return name;
		return prefix + name;
	}

	/**
	 * 为空时返回默认值。
	 */
	public static String getStringWithoutNull(String value, String defaultValue) {
		// The literal text "null" is treated as empty too.
		return TextUtils.isEmpty(value) || "null".equals(value) ? defaultValue : value;
	}

	/**
	 * null转为空字符串。
	 */
	public static String doNullStr(Object value) {
		return value == null ? "" : value.toString();
	}

	/**
	 * 保留scale位小数（四舍五入）。
	 */
	public static double formatDouble(int scale, double value) {
		// valueOf goes through the decimal string, so 2.675 rounds to 2.68 at scale 2, avoiding
		// the binary error of new BigDecimal(double).
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	public static boolean isDouble(String str) {
		if (TextUtils.isEmpty(str))
			return false;
		try {
			// Accepts anything Double.parseDouble accepts, including " 2.5 ", "1e3" and "NaN".
			Double.parseDouble(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 手机号校验：1开头的11位数字。
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}
}
