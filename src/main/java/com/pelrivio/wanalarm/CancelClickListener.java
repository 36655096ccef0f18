/*
 * Cancel button of the alarm settings screen. It closes the activity without calling saveAlarm or
 * writing through the DAO.
 */
package com.pelrivio.wanalarm;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AlarmSettingActivity activity;

    CancelClickListener(AlarmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
