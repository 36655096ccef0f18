/*
 * Closes the dialog and the setting activity. Snoozing is set from the dialog's checkbox, the
 * dialog is dismissed, the notification settings are saved, and then the activity finishes.
 */
package com.pelrivio.wanalarm;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

class DismissAndFinishListener implements View.OnClickListener {
    final AlarmSettingActivity activity;
    private final Dialog dialog;

    DismissAndFinishListener(AlarmSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) dialog.findViewById(
                android.R.id.toggle);
        // Inverted: a checked box turns snoozing off.
        activity.notificationSettings.setSnoozing(!checkBox.isChecked());
        dialog.dismiss();
        activity.saveNotificationSettings();
        activity.finish();
    }
}
