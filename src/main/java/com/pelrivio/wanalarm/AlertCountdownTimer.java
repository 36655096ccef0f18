/*
 * Countdown owned by a TimerAlertDialog. When it finishes, it broadcasts the timer-sound-expired
 * action from the dialog's application context and closes the dialog; ticks do nothing.
 */
package com.pelrivio.wanalarm;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

class AlertCountdownTimer extends CountDownTimer {
    AlertCountdownTimer(TimerAlertDialog alertDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = alertDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Any exception from the broadcast or finish is caught and dropped, so onFinish never
        // throws.
        try {
            Log.i("TIMER_ALERT", "cd on finished");
            dialog.getApplicationContext().sendBroadcast(new Intent("com.pelrivio.alarm.timer.TIMER_SOUND_EXPIRED"));
            dialog.finish();

        } catch (Exception e) {

        }
    }

    final TimerAlertDialog dialog;
}
