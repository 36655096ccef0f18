/*
 * Broadcast receiver bound to one TimerAlertDialog that closes it in a way that depends on the
 * action. Snooze only closes the dialog. Dismiss also stops the alarm service and cancels the
 * countdown. Sound-expired stops the service before closing. Other actions are ignored.
 */
package com.pelrivio.wanalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

class AlertDialogReceiver extends BroadcastReceiver {
    final TimerAlertDialog dialog;

    AlertDialogReceiver(TimerAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent i) {
        String intentAction = i.getAction();
        i.getIntExtra("intent.extra.alarm", -1);
        if (intentAction.equals("com.pelrivio.alarm.timer.TIMER_SNOOZE")) {
            this.dialog.finish();
        } else if (intentAction.equals("com.pelrivio.alarm.timer.TIMER_DIMISS")) {
            this.dialog.stopAlarmService();
            this.dialog.countDownTimer.cancel();
            this.dialog.finish();
        } else if (intentAction.equals("com.pelrivio.alarm.timer.TIMER_SOUND_EXPIRED")) {
            this.dialog.stopAlarmService();
            // Clears FLAG_KEEP_SCREEN_ON before closing.
            this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            this.dialog.finish();
        }
    }
}
