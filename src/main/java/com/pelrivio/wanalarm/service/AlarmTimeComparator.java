/*
 * Orders alarms by the time each will next fire, so sorting puts the soonest alarm first.
 */
package com.pelrivio.wanalarm.service;

import com.pelrivio.wanalarm.alarm.Alarm;

import java.util.Calendar;
import java.util.Comparator;

/** Alarms compare to sort in the right order */
class AlarmTimeComparator implements Comparator {

	final AlarmScheduleService service;

	AlarmTimeComparator(AlarmScheduleService service) {
		this.service = service;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Both arguments must be Alarm instances; any other object makes the cast throw
		// ClassCastException.
		return compareTime((Alarm) o1, (Alarm) o2);
	}

	public int compareTime(Alarm alarm1, Alarm alarm2) {
		int result = 0;
		long diff = 0;
		Calendar cal1 = alarm1.calculateNextAlarm();
		Calendar cal2 = alarm2.calculateNextAlarm();
		// Only the sign of the difference is returned, so the long gap is never cut to an int. For
		// example, 10:00 against 10:05 gives -300000, which returns -1.
		diff = cal1.getTimeInMillis() - cal2.getTimeInMillis();
		if (diff > 0) {
			result = 1;
		} else if (diff < 0) {
			result = -1;
		}
		return result;
	}
}
