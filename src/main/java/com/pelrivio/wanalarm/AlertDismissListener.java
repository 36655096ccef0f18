/*
 * Dismiss button of the timer alert. It stops the alarm service, then broadcasts the dismiss
 * action, which AlertDialogReceiver handles by stopping the service again, cancelling the
 * countdown and closing the dialog.
 */
package com.pelrivio.wanalarm;

import android.content.Intent;
import android.view.View;

class AlertDismissListener implements View.OnClickListener {
    final TimerAlertDialog dialog;

    AlertDismissListener(TimerAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.stopAlarmService();
        this.dialog.getApplicationContext().sendBroadcast(new Intent("com.pelrivio.alarm.timer.TIMER_DIMISS"));
    }
}
