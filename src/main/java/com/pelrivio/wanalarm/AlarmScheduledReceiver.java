/*
 * Receiver bound to the list activity. On the scheduled-alarm action it redraws the alarm list and
 * then calls refreshNextAlarm; it ignores any other action.
 */
package com.pelrivio.wanalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class AlarmScheduledReceiver extends BroadcastReceiver {
    final AlarmListActivity activity;

    AlarmScheduledReceiver(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.pelrivio.alarm.model.Intents.ACTION_ALARM_SCHEDULED")) {
            Log.i("ALARM_LST_M", "ACTION_ALARM_SCHEDULED");
            activity.adapter.notifyDataSetChanged();
            activity.refreshNextAlarm();
        }
    }
}
