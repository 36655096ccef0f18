/*
 * Keeps an in-memory map of alarms keyed by id, filled from AlarmDbHelper, and serves it as the
 * AlarmDao. Each write goes to the database first, then the map is refilled and a change broadcast
 * is sent. Snoozing rewrites the ongoing list stored under "pref_alarm_ongoing", checks it against
 * AppConfig's snooze limit, and then either schedules a wake-up through AlarmManager or broadcasts
 * dismiss and expired actions. Dismissing cancels that same scheduled wake-up.
 */
package com.pelrivio.wanalarm.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelrivio.common.log.Logger;
import com.pelrivio.wanalarm.alert.AlarmAlertReceiver;
import com.pelrivio.wanalarm.service.NotifyService;
import com.pelrivio.wanalarm.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AlarmsManagerImpl implements AlarmDao {

    private static final String TAG = "ALARMS";
    /**
     * Source of the snooze limit read by consumeSnooze; assigned at the end of the constructor.
     */
    AppConfig config;
    /**
     * Cache of stored alarms keyed by id; reloadAlarms only adds or replaces entries, so removals
     * must be made here directly.
     */
    private final Map<Integer, Alarm> alarmsById = new HashMap<Integer, Alarm>();
    private Context context;
    Logger tracker;

    /**
     * The cache is filled before AppConfig is initialized; consumeSnooze later reads its limit
     * from config.
     */
    AlarmsManagerImpl(Context context) {
        tracker = Utils.initLogger(context);
        this.context = context;
        reloadAlarms();
        AppConfig.init(this.context);
        config = AppConfig.getInstance();
    }

    /**
     * Puts each stored alarm into the cache, replacing cached objects with the same id; ids no
     * longer in the database stay cached. Always returns true.
     */
    private boolean reloadAlarms() {
        AlarmDbHelper.init(context);
        List<Alarm> alarm = AlarmDbHelper.getAllAlarms();
        for (Alarm a : alarm) {
            alarmsById.put(a.getAlarmId(), a);
        }
        return true;
    }

    /**
     * Always returns -1; no index is looked up.
     */
    @Override
    @Deprecated
    public int getAlarmIndex(int id) {

        return -1;
    }

    /**
     * Snoozes the matching entry in the stored ongoing list. When the count passes the configured
     * limit, or the limit is negative, the entry is removed and -1 returned. It also returns -1
     * when there is no list or no match. The list is written back in every case.
     */
    @SuppressWarnings("unchecked")
    private int consumeSnooze(Alarm alarm) {

        // Stays -1 when the list holds no entry with this alarm's id.
        int snoozeCount = -1;

        @SuppressWarnings("rawtypes")
        Object ongoingAlarms = Utils
                .loadObject(context, "pref_alarm_ongoing");
        if (null != ongoingAlarms) {
            Iterator<Alarm> iter = ((LinkedList<Alarm>) ongoingAlarms)
                    .iterator();
            while (iter.hasNext()) {
                Alarm a = iter.next();
                if (a.getAlarmId() == alarm.getAlarmId()) {
                    snoozeCount = a.snooze(true);

                    // With a limit of 5, the call where snooze returns 6 removes the entry.
                    if (snoozeCount > config.getSnoozeCount()
                            || config.getSnoozeCount() < 0) {
                        // disable snooze
                        iter.remove();
                        snoozeCount = -1;
                    }
                }
            }
        } else {
            Log.e(TAG, "alarm not scheduled? " + alarm.getDateString());

        }
        Utils.saveObject(context, "pref_alarm_ongoing", ongoingAlarms);
        Log.i(TAG, "snooze count " + snoozeCount);
        return snoozeCount;
    }

    /**
     * A negative result from consumeSnooze ends the alarm with dismiss and expired broadcasts
     * carrying the id; otherwise a wake-up is scheduled and the snooze notification service is
     * started.
     */
    @Override
    public void snoozeAlarm(Alarm alarm) {

        int id = alarm.getAlarmId();

        int consumeSnooze = consumeSnooze(alarm);
        if (consumeSnooze < 0) {
            // reset snooze
            Intent intent = new Intent();
            intent.setAction("com.pelrivio.alarm.ALARM_DISMISS");
            intent.putExtra("intent.extra.alarm", id);
            context.sendBroadcast(intent);
            
            intent = new Intent();
            intent.setAction("com.pelrivio.alarm.ALARM_EXPIRED");
            intent.putExtra("intent.extra.alarm", id);
            context.sendBroadcast(intent);

        } else {

            // Example: with snoozeMinutes 10 at 07:00:00, the alert is set for 07:10:00 and logged
            // in 12-hour form through the hh pattern.
            int snoozeMinutes = alarm.getSnoozeMinutes();
            alarm.snooze(true);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, snoozeMinutes);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss",
                    Locale.getDefault());

            Intent intent = new Intent(context, AlarmAlertReceiver.class);
            intent.setAction("com.pelrivio.alarm.ALARM_ALERT");
            intent.putExtra("alarm", alarm);
            intent.setExtrasClassLoader(Alarm.class.getClassLoader());

            // Request code 1000 with FLAG_UPDATE_CURRENT makes each snooze reuse one PendingIntent
            // with fresh extras, and AlarmManager.set with an equal PendingIntent replaces the
            // earlier wake-up.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    1000, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);

            String logstr = "snooze until @ "
                    + sdf.format(Long.valueOf(c.getTimeInMillis()));

            Log.i(TAG, logstr);
            tracker.log(logstr);

            intent = new Intent(context, NotifyService.class);
            intent.setAction("com.pelrivio.alarm.ALARM_SNOOZE_NOTIFY");
            intent.putExtra("intent.extra.alarm", id);
            context.startService(intent);
        }
    }

    /**
     * Builds an intent equal to the snooze one in component, action and request code;
     * PendingIntent matching ignores extras, so this resolves to the scheduled snooze and cancel
     * removes it.
     */
    private void cancelSnoozeAlarm() {

        tracker.log("SET SNOOZE OFF");
        Intent intent = new Intent(context, AlarmAlertReceiver.class);
        intent.setAction("com.pelrivio.alarm.ALARM_ALERT");
        intent.setExtrasClassLoader(Alarm.class.getClassLoader());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                1000, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    /**
     * Cancels the pending snooze only when removing the alarm from the ongoing state reports true.
     * An alarm with repeat type 0 is then disabled, which also writes the database and broadcasts.
     */
    @Override
    public void dismissAlarm(Alarm alarm) {
        String dateString = alarm.getDateString();
        Log.i(TAG, "dismiss " + dateString);
        tracker.log("dismiss " + dateString);

        // cancel snooze 
		if (GlobalStateManager.removeOngoingAlarm(context, alarm.getAlarmId())) {
            cancelSnoozeAlarm();
		}

        boolean once =  alarm.getRepeatType() == 0;
        
		if (once) {
            setAlarmEnabled(alarm, false);
        }

    }

    @Override
    public void deleteAlarm(Alarm alarm) {
    	
    	AlarmDbHelper.init(context);
        // Removed from the cache before the reload, because reloadAlarms never drops entries and
        // would leave the deleted alarm cached.
        alarmsById.remove(alarm.getAlarmId());
        AlarmDbHelper.deleteAlarm(alarm);

        reloadAlarms();
        notifyChanged();

    }

    /**
     * The id must be cached: otherwise the lookup returns null and setEnabled throws
     * NullPointerException. An unchanged value is only logged; the cached and passed objects are
     * both updated, since they may be different instances.
     */
    @Override
    public void setAlarmEnabled(Alarm alarm, boolean enabled) {
        Log.i(TAG, "alarms manage:enable " + enabled);
        AlarmDbHelper.init(context);

        if (alarm.getEnabled() == enabled) {
            Log.e(TAG, "alarm " + alarm.getAlarmId() + "is same as new setting");
        }
        alarmsById.get(alarm.getAlarmId()).setEnabled(enabled);
        alarm.setEnabled(enabled);

        AlarmDbHelper.updateAlarm(alarm);
        notifyChanged();
    }

    /**
     * Looks up the cache only; ids not loaded from the database raise AlarmException instead of
     * returning null.
     */
    @Override
    public Alarm getAlarmById(int id) throws AlarmException {
        Alarm alarm = alarmsById.get(id);
        if (alarm == null) {
            throw new AlarmException("AlarmID " + id + " could not be resolved");
        }
        return alarm;
    }

    /**
     * Returns a new list sorted by ascending id, so callers may change it without touching the
     * cache.
     */
    @Override
    public List<Alarm> getAllAlarms() {
        List<Alarm> keys = new LinkedList<Alarm>(alarmsById.values());
        Collections.sort(keys, new AlarmOrderComparator());
        return keys;
    }

    /**
     * Writes the alarm, then reloads so the cached object for this id is replaced by the stored
     * one; always returns true.
     */
    @Override
    public boolean updateAlarm(Alarm alarm) {
        AlarmDbHelper.init(context);
        boolean retVal = true;
        AlarmDbHelper.updateAlarm(alarm);
        reloadAlarms();
        notifyChanged();

        return retVal;
    }

    /**
     * Inserts the alarm and reloads to pick up the new row; returns null rather than the stored
     * alarm.
     */
    @Override
    public Alarm addAlarm(Alarm alarm) {

        AlarmDbHelper.init(context);
        AlarmDbHelper.insertAlarm(alarm);
        reloadAlarms();
        notifyChanged();
        return null;
    }

    private void notifyChanged() {
        broadcastChanged();
    }

    /**
     * Sends the change action with a null receiver permission; protected so a subclass can change
     * how changes are announced.
     */
    protected void broadcastChanged() {
        Intent intent = new Intent();
        intent.setAction("com.pelrivio.alarm.model.Intents.ACTION_ALARM_CHANGED");
        context.sendBroadcast(intent, null);
    }

    private final class AlarmOrderComparator implements Comparator<Alarm> {
        public int compare(Alarm s1, Alarm s2) {
            return compareIds(s1, s2);
        }

        public int compareIds(Alarm s1, Alarm s2) {
            return Integer.valueOf(s1.getAlarmId()).compareTo(
                    Integer.valueOf(s2.getAlarmId()));
        }

    }

    /**
     * Drops each entry of the stored ongoing list whose snoozed flag is false, and writes the list
     * back only when at least one was removed.
     */
    @Deprecated
    private void clearStaleOngoing() {

        Object ongoingAlarms = Utils.loadObject(context, "pref_alarm_ongoing");
        if (ongoingAlarms != null) {
            boolean updateSnoozed = false;
            Iterator<Alarm> iterator = ((LinkedList<Alarm>) ongoingAlarms).iterator();
            while (iterator.hasNext()) {
                Alarm a = iterator.next();
                if (!a.getSnoozed()) {
                    Log.i(TAG, "clear on going log");
                    iterator.remove();

                    updateSnoozed = true;
                }
            }
            if (updateSnoozed) {
                Utils.saveObject(context, "pref_alarm_ongoing", ongoingAlarms);
            }
        }
    }

}
