package com.pelrivio.wanalarm.alarm;

import java.util.List;

/**
 * The alarm store as the screens, receivers and services see it. AlarmsManagerHolder.getManager
 * returns the single implementation.
 */
public interface AlarmDao {

    @Deprecated
    int getAlarmIndex(int id);

    /**
     * Snoozes the alarm, or dismisses it once its snoozes are used up.
     */
    void snoozeAlarm(Alarm alarm);

    /**
     * Dismisses the alarm: cancels its snooze and disables it when it does not repeat.
     */
    void dismissAlarm(Alarm alarm);

    void deleteAlarm(Alarm alarm);

    void setAlarmEnabled(Alarm alarm, boolean enabled);

    Alarm getAlarmById(int id) throws AlarmException;

    /**
     * All alarms, ordered by id.
     */
    List<Alarm> getAllAlarms();

    /**
     * Writes an alarm that is already stored.
     */
    boolean updateAlarm(Alarm alarm);

    /**
     * Stores a new alarm.
     */
    Alarm addAlarm(Alarm alarm);
}
