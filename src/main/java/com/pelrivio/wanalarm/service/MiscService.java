/*
 * Turns the hourly alert on clock on or off. A config action reloads AppConfig and uses
 * isBeepOnClock. The alertoclock action uses its boolean extra, which AlarmOnClock sends as true
 * from 23:00 on. When the alert is enabled, a repeating wakeup alarm fires every hour from the
 * next top of the hour, or from 08:00 when the current hour is quiet. Each firing broadcasts to
 * AlarmServiceBroadcastReceiver, which starts AlarmOnClock.
 */
package com.pelrivio.wanalarm.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.pelrivio.common.log.Logger;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Handles app config updates and the scheduling of the hourly alert on clock.
 */
public class MiscService extends IntentService {
    private static final String TAG = "MISC_SERVICE";

    public MiscService() {
        super("com.pelrivio.wanalarm.miscservice");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.pelrivio.alarm.all.config")) {
            int type = intent.getIntExtra("config_type", -1);
            AppConfig.init(this);
            scheduleAlertOnClock(AppConfig.getInstance().isBeepOnClock());
        } else if (action.equals("com.pelrivio.alarm.alertoclock")) {
            scheduleAlertOnClock(intent.getBooleanExtra("value", false));
        }

    }

    private void scheduleAlertOnClock(boolean enabled) {

        Intent notifyIntent = new Intent(this, AlarmServiceBroadcastReceiver.class);
        notifyIntent.setAction("com.pelrivio.alarm.model.Intents.ACTION_ALERT_ON_CLOCK");

        AlarmManager alarmManager = (AlarmManager) this
                .getSystemService(this.ALARM_SERVICE);

        // Request code 0 with FLAG_UPDATE_CURRENT yields the same pending intent on every call.
        // setRepeating then replaces the previous schedule, and cancel removes it.
        PendingIntent senderIntent = PendingIntent.getBroadcast(this,
                0,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar now = Calendar.getInstance();
        int nowMinute = now.get(Calendar.MINUTE);
        // Read before truncation, so pastTheHour is true at any minute after hh:00.
        boolean pastTheHour = (nowMinute > 0 ? true : false);
        // Only minutes and seconds are cleared, so aligned still carries the current milliseconds.
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        long aligned = now.getTimeInMillis();
        long onClockTime = -1;
        Logger logger;
        int hoursLater = -1;

        logger = Utils.initLogger(this);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if (enabled) {
            int nowHour = now.get(Calendar.HOUR_OF_DAY);
            Calendar calTemp = Calendar.getInstance();
            // Quiet hours. At 23:30, now is 23:00 and the target is 08:00 the next day, so
            // hoursLater is 9 and the alert is at 08:00. At 05:40 the result is 3, giving 08:00.
            // The day+1 overflow rolls into the next month, since Calendar is lenient.
            if (nowHour >= 23 || nowHour <= 8) {
                // no alerts from 23:00 on, resume at 8:00
                if (nowHour >= 23)
                    calTemp.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 1);
                calTemp.set(Calendar.HOUR_OF_DAY, 8);
                calTemp.set(Calendar.MINUTE, 0);
                calTemp.set(Calendar.SECOND, 0);
                hoursLater = (int) (
                        (calTemp.getTimeInMillis() - now.getTimeInMillis()) / (60 * 60 * 1000));
                // At 08:xx, calTemp is 08:00 today, so the difference is 0 hours. Past the hour
                // this becomes 1, giving 09:00. At exactly 08:00 it stays 0.
                if (nowHour == 8)
                    hoursLater += (pastTheHour ? 1 : 0);

            }

            // A hoursLater of -1 means outside quiet hours, so the next top of the hour is used.
            // For example, 14:25 gives 15:00.
            if (hoursLater < 0) {
                now.add(Calendar.HOUR_OF_DAY, 1);
                onClockTime = now.getTimeInMillis();
            } else {
                Log.i(TAG, "alert on clock re-scheduled hours layter:" + hoursLater);
                // hoursLater is at most 9 in the quiet window, so the int product stays at or
                // below 32400000 ms and does not overflow.
                onClockTime = aligned + hoursLater * 60 * 60 * 1000;
            }
            String output = "next alert scheduled at "
                    + df.format(onClockTime);
            Log.i(TAG, output);
            logger.log(output);

            // coming hour
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    onClockTime,
                    1000 * 60 * 60, // repeat hourly
                    senderIntent);
        } else {
            String output = "next alert cancelled";
            Log.i(TAG, "next alert cancelled ");
            logger.log(output);

            alarmManager.cancel(senderIntent);
        }

    }
}
