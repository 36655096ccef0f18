/*
 * Turns four broadcast actions into service starts. On boot it initializes AppConfig and the
 * alarms manager, then has AlarmScheduleService schedule. Alarm-change and config broadcasts go to
 * AlarmScheduleService under the same action. The hourly alert-on-clock broadcast, registered by
 * MiscService, starts AlarmOnClock with type 2. Any other action is logged and ignored.
 */
package com.pelrivio.wanalarm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelrivio.common.log.Logger;
import com.pelrivio.wanalarm.alarm.AlarmsManagerHolder;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.util.Utils;

public class AlarmServiceBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "ALARM_SERVICE_RX";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger logger = null;

        Log.i(TAG, action);
        // A logger is created for every broadcast received, and the action is recorded before it
        // is dispatched.
        logger = Utils.initLogger(context);
        logger.log(action);

        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            // Initialized here, on the receiver's thread, before the scheduling service starts.
            AppConfig.init(context);
            AlarmsManagerHolder.initManager(context);
            Intent serviceIntent = new Intent(context,
                    AlarmScheduleService.class);
            serviceIntent.setAction(Intent.ACTION_BOOT_COMPLETED);
            context.startService(serviceIntent);

        } else if (action.equals("com.pelrivio.alarm.model.Intents.ACTION_ALARM_CHANGED")) {
            Intent serviceIntent = new Intent(context,
                    AlarmScheduleService.class);
            serviceIntent.setAction("com.pelrivio.alarm.model.Intents.ACTION_ALARM_CHANGED");
            context.startService(serviceIntent);

        } else if (action.equals("com.pelrivio.alarm.model.Intents.ACTION_ALERT_ON_CLOCK")) {
            Intent serviceIntent = new Intent(context,
                    AlarmOnClock.class);
            serviceIntent.setAction("com.pelrivio.alarm.model.Intents.ACTION_ALERT_ON_CLOCK");
            // Type 2 selects the hourly-beep branch of AlarmOnClock.onStartCommand.
            serviceIntent.putExtra("type", 2);
            context.startService(serviceIntent);
        } else if (action.equals("com.pelrivio.alarm.all.config")) {
            Intent serviceIntent = new Intent(context,
                    AlarmScheduleService.class);
            serviceIntent.setAction("com.pelrivio.alarm.all.config");
            context.startService(serviceIntent);
        } else {
            Log.e(TAG, "unknow intent");
            return;
        }
    }

}
