/*
 * Receiver bound to a single TimerActivity. It touches only that activity's time display and keeps
 * no state of its own.
 */
package com.pelrivio.wanalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Only the TIMER_ALERT action is acted on, by showing 0 on the display.
 */
class TimerAlertReceiver extends BroadcastReceiver {
    final TimerActivity activity;

    TimerAlertReceiver(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent i) {
        String intentAction = i.getAction();
        i.getIntExtra("intent.extra.alarm", -1);
        if (intentAction.equals("com.pelrivio.alarm.timer.TIMER_ALERT")) {
            // Passes 0 as a long, so the display shows no time remaining.
            this.activity.showTime(0L);
        }
    }
}
