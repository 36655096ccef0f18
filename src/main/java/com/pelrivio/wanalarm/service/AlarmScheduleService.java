/*
 * Schedules the next alarm on a worker thread and handles one intent at a time. It handles boot,
 * alarm-change, schedule-request and config actions. It finds the earliest enabled alarm from the
 * database, hands it to Alarm.schedule, and records it in the "pref_alarm_ongoing" list, which
 * isSavedAlarmScheduled and AlarmOnClock both read. When no alarm is enabled, it cancels the
 * pending alert broadcast and clears that list. Each scheduling pass ends with an
 * ACTION_ALARM_SCHEDULED broadcast. Config requests are forwarded to MiscService.
 */
package com.pelrivio.wanalarm.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelrivio.common.log.Logger;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AlarmDbHelper;
import com.pelrivio.wanalarm.alert.AlarmAlertReceiver;
import com.pelrivio.wanalarm.util.Utils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 *
 * This handles all the alarm scheduling jobs
 *
 *
 */
public class AlarmScheduleService extends IntentService {
    private static final String LOG_TAG = "SCHDULE_SRV";
    private static final int MAX_BUFFER_SIZE = 64 * 1024;
    Logger logger = null;

    public AlarmScheduleService() {
        super("com.pelrivio.wanlarm.scheduler");
        logger = Utils.initLogger(this);
    }

    public void onCreate() {
        Log.d(getClass().getSimpleName(), "onCreate()");
        super.onCreate();
    }

    private Alarm findNextAlarm() {
        // Order follows AlarmTimeComparator. Because this is a TreeSet, alarms that compare as
        // equal are kept only once.
        Set<Alarm> sortedSet = new TreeSet<Alarm>(new AlarmTimeComparator(this));
        AlarmDbHelper.init(this.getApplicationContext());
        List<Alarm> alarms = AlarmDbHelper.getAllAlarms();
        for (Alarm a : alarms) {
            Log.d(LOG_TAG, "alarm id" + a.getAlarmId() + ", tonetype:" + a.getToneType() + " playlistid:"
                    + a.getTonePlaylistId());
            if (a.getEnabled()) {
                sortedSet.add(a);
            }
        }
        // Used to set icon
        updateStatusIcon(alarms);

        // The first element is the earliest enabled alarm. The result is null when no alarm is
        // enabled.
        Iterator<Alarm> iter = sortedSet.iterator();
        if (iter.hasNext()) {
            return iter.next();
        }
        return null;
    }

    /**
     * Tells the StatusBar whether the alarm is enabled or disabled
     */
    private static void broadcastAlarmSet(Context context, boolean alarmSet) {
        Intent alarmChanged = new Intent("android.intent.action.ALARM_CHANGED");
        alarmChanged.putExtra("alarmSet", alarmSet);
        context.sendBroadcast(alarmChanged);
    }

    /**
     * Broadcasts whether any of the alarms is enabled
     */
    public void updateStatusIcon(List<Alarm> alarms) {
        boolean activeAlarms = false;
        Log.d(LOG_TAG, "updateStatusIcon ");

        // A null or empty list counts as having no active alarm.
        if (alarms != null && alarms.size() != 0) {
            for (Alarm a : alarms) {
                if (a.getEnabled()) {
                    activeAlarms = true;
                    Log.d(LOG_TAG, "updateStatusIcon Alarms has active alarm!");
                    break;
                }
            }
        }

        if (activeAlarms) {
            AlarmScheduleService.broadcastAlarmSet(this, true);
        } else {
            AlarmScheduleService.broadcastAlarmSet(this, false);
        }
    }

    public void onDestroy() {
        // Closes the database that findNextAlarm opened through AlarmDbHelper.
        AlarmDbHelper.closeDatabase();
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        Log.i(LOG_TAG, "onStart pid: " + action);
        logger.log(action);

        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            /* Set next alarm */
            scheduleNextAlarm(false);
        } else if (action.equals("com.pelrivio.alarm.model.Intents.ACTION_ALARM_CHANGED")) {
            /* Alarm changed, set next alarm */
            scheduleNextAlarm(false);
        } else if (action.equals("com.pelrivio.alarm.model.Intents.ACTION_ALARM_SCHEDULE_REQ")) {
            // Only explicit schedule requests skip rescheduling when the saved entry is still
            // pending.
            scheduleNextAlarm(true);
        } else if (action.equals("com.pelrivio.alarm.all.config")) {
            applyConfig();
        }
    }

    /**
     * Update next alarm schedule into system and save alarm to ongoing list.
     *
     * @param updateNextAlarm if true, the next alarm is only scheduled when its
     *                        saved ongoing entry is not still pending
     */

    private void scheduleNextAlarm(boolean updateNextAlarm) {

        // found the next alarm to be set

        Alarm next = findNextAlarm();

        if (next != null) {
            Log.d(LOG_TAG, "AlarmScheduleService has alarm");
            // With updateNextAlarm false, the alarm is always scheduled. With true, a saved entry
            // due at 08:00 checked at 07:50 is still pending, so nothing is done.
            if (!updateNextAlarm || (!isSavedAlarmScheduled(next))) {
                next.schedule(this.getApplicationContext());
                saveOngoingAlarm(next);
            }
        } else {
            Log.i(LOG_TAG, "AlarmScheduleService no alarm,cancel it");

            // Cancel any pending alarm alert
            Intent i = new Intent(this, AlarmAlertReceiver.class);
            i.setAction("com.pelrivio.alarm.ALARM_ALERT");
            i.setExtrasClassLoader(Alarm.class.getClassLoader());
            // AlarmManager.cancel matches pending intents by component, action and request code,
            // not by extras. These values therefore decide which pending alert is cancelled.
            PendingIntent sender = PendingIntent.getBroadcast(this, 0, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
            am.cancel(sender);
            // Clears the list, since no alarm is ongoing.
            Utils.clearPreferences(this, "pref_alarm_ongoing");
        }

        // Sent after both branches, so listeners hear about every scheduling pass.
        Intent intent = new Intent();
        intent.setAction("com.pelrivio.alarm.model.Intents.ACTION_ALARM_SCHEDULED");
        sendBroadcast(intent);
    }

    /**
     * MiscService reloads the config and turns the hourly alert on or off.
     */
    private void applyConfig() {
        Log.i(LOG_TAG, "Apply config");
        Intent notifyIntent = new Intent(getApplicationContext(), MiscService.class);
        notifyIntent.setAction("com.pelrivio.alarm.all.config");
        getApplication().startService(notifyIntent);
    }

    private void shutdownService() {
        Log.i(LOG_TAG, "shutdown service");
        Intent intent = new Intent(this.getApplicationContext(), AlarmScheduleService.class);
        this.getApplicationContext().stopService(intent);
    }

    /**
     * Returns whether the saved ongoing entry of this alarm is still pending
     */
    private synchronized boolean isSavedAlarmScheduled(Alarm alarm) {
        boolean scheduled = false;
        Object result = Utils.loadObject(this, "pref_alarm_ongoing");

        if (null != result) {
            LinkedList<Alarm> alarmSet = (LinkedList<Alarm>) result;
            for (Alarm curAlarm : alarmSet) {
                if (curAlarm.getAlarmId() == alarm.getAlarmId()) {
                    long curAlarmTs = curAlarm.getNextTriggerTime();
                    long now = System.currentTimeMillis();
                    Log.i(LOG_TAG, "alarm saved ts:" + Utils.formatDateMinute(this, curAlarmTs));
                    Log.i(LOG_TAG, "now:" + Utils.formatDateMinute(this, now)
                    );
                    logger.log("is scheduled:" + (now > curAlarmTs));
                    scheduled = now <= curAlarmTs;
                }
            }
            for (Alarm curAlarm : alarmSet) {
                Log.i(LOG_TAG,
                        "alarm ongoing: " +
                                curAlarm.getDateString() +
                                " isScheduled " +
                                (curAlarm.isInFuture()));
            }

        }
        return scheduled;
    }

    /**
     * Saves the alarm to the ongoing list, dropping its old entry and entries
     * that are neither snoozed nor alerting
     */
    private void saveOngoingAlarm(Alarm alarm) {
        Log.i(LOG_TAG, " save alarm");
        Object result = Utils.loadObject(this, "pref_alarm_ongoing");
        LinkedList<Alarm> alarmSet = null;
        if (null != result) {
            alarmSet = (LinkedList<Alarm>) result;
            for (Iterator<Alarm> iter = alarmSet.iterator(); iter.hasNext(); ) {
                Alarm curAlarm = iter.next();
                if (curAlarm.getAlarmId() == alarm.getAlarmId()) {
                    iter.remove();
                } else if (curAlarm.getSnoozed()) {
                    // nothing,snoozed alarm
                } else if (curAlarm.getAlerting()) {
                    // alerting alarm is kept

                } else {
                    iter.remove();

                }
            }

        } else {
            alarmSet = new LinkedList<>();
        }
        alarmSet.add(alarm);
        // The whole list is written back each time, replacing the stored value.
        Utils.saveObject(this, "pref_alarm_ongoing", alarmSet);
        for (Alarm item : alarmSet) {
            Log.i(LOG_TAG,
                    "s: alarm ongoing: " + Utils.formatDateMinute(this, item.getNextTriggerTime()));
        }
    }
}
