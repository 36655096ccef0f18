/*
 * Starts AlarmSettingActivity from the list activity with a bare intent. Unlike a row tap, it puts
 * no "alarm" extra.
 */
package com.pelrivio.wanalarm;

import android.content.Intent;
import android.view.View;

class AddAlarmClickListener implements View.OnClickListener {
    final AlarmListActivity activity;

    AddAlarmClickListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View actionView) {
        Intent intent = new Intent(activity, AlarmSettingActivity.class);
        activity.startActivity(intent);
    }
}
