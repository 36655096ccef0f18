/*
 * Cancel listener for a dialog of the alarm settings screen. onCancel has an empty body, so
 * cancelling changes nothing in the activity.
 */
package com.pelrivio.wanalarm;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener {
    final AlarmSettingActivity activity;

    DismissCancelListener(AlarmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
