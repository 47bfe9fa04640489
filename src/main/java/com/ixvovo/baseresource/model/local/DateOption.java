/*
 * Builds a Calendar from six time fields. value_type chooses whether they are offsets added to the
 * current time or fixed values set on it.
 */
package com.ixvovo.baseresource.model.local;

import java.util.Calendar;

public class DateOption {

	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private int second;
	private int value_type;

	public static final int VALUE_TYPE_OFFSET = 0;
	public static final int VALUE_TYPE_FIX = 1;

	public Calendar getCalendar() {

		Calendar calendar = Calendar.getInstance();

		// Offsets are applied from year down to second, and each one rolls over into larger
		// fields. For example, day 1 and hour 25 move the clock two days and one hour ahead.
		if (value_type == VALUE_TYPE_OFFSET) {
			calendar.add(Calendar.YEAR, year);
			calendar.add(Calendar.MONTH, month);
			calendar.add(Calendar.DAY_OF_MONTH, day);
			calendar.add(Calendar.HOUR_OF_DAY, hour);
			calendar.add(Calendar.MINUTE, minute);
			calendar.add(Calendar.SECOND, second);
		}

		// Fixed values use Calendar's zero-based month, and milliseconds keep the current value.
		// Any value_type other than 0 or 1 returns the current time unchanged.
		if (getValue_type() == VALUE_TYPE_FIX) {
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.DAY_OF_MONTH, day);
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, second);
		}

		return calendar;
	}

	public int getDay() {
		return day;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getMonth() {
		return month;
	}

	public int getSecond() {
		return second;
	}

	public int getValue_type() {
		return value_type;
	}

	public int getYear() {
		return year;
	}
}
