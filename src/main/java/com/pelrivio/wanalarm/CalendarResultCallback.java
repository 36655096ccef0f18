/*
 * Receives the date picker's result. Only index 1 is handled: it stores the Calendar on the
 * setting activity, saves the alarm and then shows the date; other indexes are ignored.
 */
package com.pelrivio.wanalarm;

import java.util.Calendar;

import com.pelrivio.wanalarm.alarm.IndexedSetter;

class CalendarResultCallback implements IndexedSetter {
    final PickTimeClickListener owner;

    CalendarResultCallback(PickTimeClickListener owner) {
        this.owner = owner;
    }

    public void setAt(int index, Object object) {
        if (index == 1) {
            owner.activity.calendar = (Calendar) object;
            owner.activity.saveAlarm();
            owner.activity.setDate(owner.activity.calendar);
        }
    }
}
