/*
 * Confirm button of the timer option dialog. It reads the dialog's checkbox, sets the timer
 * config's enabled state from it, starts the timer, closes the dialog and saves the config.
 */
package com.pelrivio.wanalarm;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

class TimerOptionListener implements View.OnClickListener {
    final TimerActivity activity;
    private final Dialog dialog;

    TimerOptionListener(TimerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CheckBox mCheckUpdate = (CheckBox) this.dialog.findViewById(android.R.id.toggle);
        // The stored value is the inverse of the box: checked gives false.
        this.activity.timerConfig.setEnabled(!mCheckUpdate.isChecked());
        this.activity.startTimer();
        this.dialog.dismiss();
        this.activity.saveTimerConfig();
    }
}
