/*
 * Formats chat timestamps relative to the current day, and decides whether two messages are close
 * enough in time to share one.
 */
package com.elmetia.barchat.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间戳。
 */
public class DateUtils {

	private static final long INTERVAL_IN_MILLISECONDS = 30 * 1000;

	private DateUtils() {
	}

	/**
	 * 两条消息相隔不到30秒时不再显示时间。
	 */
	public static boolean isCloseEnough(long time1, long time2) {
		// The difference is absolute, so argument order doesn't matter. Exactly 30 seconds apart
		// counts as not close.
		return Math.abs(time1 - time2) < INTERVAL_IN_MILLISECONDS;
	}

	/**
	 * 今天显示"HH:mm"，昨天显示"昨天 HH:mm"，其他显示"M月d日 HH:mm"。
	 */
	public static String getTimestampString(Date date) {
		Calendar now = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		String pattern;
		if (sameDay(c, now)) {
			pattern = "HH:mm";
		} else {
			// Calendar.add also rolls the year. On the first day of a year this reaches the last
			// day of the previous year, and sameDay still matches it.
			now.add(Calendar.DAY_OF_YEAR, -1);
			pattern = sameDay(c, now) ? "昨天 HH:mm" : "M月d日 HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
