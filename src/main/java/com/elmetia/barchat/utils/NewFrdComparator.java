/*
 * Sorts new-friend entries newest first by parsing their time strings with a fixed millisecond
 * pattern. One SimpleDateFormat and two Calendars are reused across calls, so one instance should
 * not sort on several threads at once.
 */
package com.elmetia.barchat.utils;

import com.elmetia.barchat.entity.NewFrdEntity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;

/*新朋友消息时间比较 就是比较两个时间哪个靠前哪个靠后排序 */
public class NewFrdComparator implements Comparator<NewFrdEntity> {

	DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss:SSS");

	Calendar calendar1 = Calendar.getInstance();

	Calendar calendar2 = Calendar.getInstance();

	@Override
	public int compare(NewFrdEntity o1, NewFrdEntity o2) {
		// The reset means an unparsable time counts as the epoch and sorts after every valid time.
		calendar1.setTimeInMillis(0);
		calendar2.setTimeInMillis(0);
		try {
			// If parsing fails, the calendar stays at time zero.
			calendar1.setTime(df.parse(o1.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			calendar2.setTime(df.parse(o2.getTime()));

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Comparing o2 against o1 reverses the natural order, giving descending time.
		return calendar2.compareTo(calendar1);
	}

}
