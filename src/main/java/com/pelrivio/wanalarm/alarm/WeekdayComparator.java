/*
 * Orders Weekday values by ordinal, Sunday first, for sorting an alarm's repeat days; the
 * comparison uses only the two weekdays, never the held alarm.
 */
package com.pelrivio.wanalarm.alarm;

import java.util.Comparator;

class WeekdayComparator implements Comparator
{
	final Alarm alarm;

	WeekdayComparator(Alarm alarm)
	{
		this.alarm = alarm;
	}

	@Override
	public int compare(Object first, Object second)
	{
		return compareWeekdays((Alarm.Weekday)first, (Alarm.Weekday)second);
	}

	public int compareWeekdays(Alarm.Weekday firstWeekday, Alarm.Weekday secondWeekday)
	{
		int i = firstWeekday.ordinal();
		int j = secondWeekday.ordinal();
		return i - j;
	}
}
