/*
 * Formats dates as relative phrases, start–end ranges and durations, using fixed millisecond units
 * and Chinese-locale patterns with a new formatter for each call.
 */
package com.elmetia.barchat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示工具。
 */
public class TimeUtils {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private TimeUtils() {
	}

	/**
	 * 距现在多久："刚刚"、"x分钟前"、"x小时前"、"x天前"，超过30天显示日期。
	 */
	public static String between(Date date) {
		if (date == null)
			return "";
		return twoDateDistance(date, new Date());
	}

	/**
	 * 两个时间的差，按较早时间描述。
	 */
	public static String twoDateDistance(Date start, Date end) {
		if (start == null || end == null)
			return "";
		long diff = end.getTime() - start.getTime();
		// A start after the end can't be described as "ago", so the full date and time are shown
		// instead.
		if (diff < 0)
			return format("yyyy-MM-dd HH:mm", start);
		if (diff < MINUTE)
			return "刚刚";
		// Units truncate: 119 seconds gives "1分钟前", and 90 minutes goes on to the next check and
		// gives "1小时前".
		if (diff < HOUR)
			return diff / MINUTE + "分钟前";
		if (diff < DAY)
			return diff / HOUR + "小时前";
		// The cut-off is exclusive, so exactly 30 days shows the date.
		if (diff < 30 * DAY)
			return diff / DAY + "天前";
		return format("yyyy-MM-dd", start);
	}

	/**
	 * 毫秒时间：过去的时间显示"x分钟前"等，将来的时间显示日期。
	 */
	public static String convert_before(long time) {
		Date date = new Date(time);
		// Future times skip twoDateDistance and show the date and time directly.
		if (time > System.currentTimeMillis())
			return format("yyyy-MM-dd HH:mm", date);
		return twoDateDistance(date, new Date());
	}

	/**
	 * 活动起止时间，如 "06-01 20:00 ~ 06-02 02:00"。
	 */
	public static String convertStartEndTime(Date start, Date end) {
		if (start == null)
			return "";
		String s = format("MM-dd HH:mm", start);
		if (end == null)
			return s;
		return s + " ~ " + format("MM-dd HH:mm", end);
	}

	/**
	 * 两个时间之间的时长，如 "1天2小时30分钟"。
	 */
	public static String formatDuring(Date begin, Date end) {
		// Both dates are required. A negative span is clamped to zero, which gives "0分钟".
		long ms = Math.max(0, end.getTime() - begin.getTime());
		long days = ms / DAY;
		long hours = ms % DAY / HOUR;
		long minutes = ms % HOUR / MINUTE;
		StringBuilder sb = new StringBuilder();
		if (days > 0)
			sb.append(days).append("天");
		if (hours > 0)
			sb.append(hours).append("小时");
		// Minutes are always appended, while zero hours are dropped even when there are days: 1
		// day and 5 minutes gives "1天5分钟".
		sb.append(minutes).append("分钟");
		return sb.toString();
	}

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
