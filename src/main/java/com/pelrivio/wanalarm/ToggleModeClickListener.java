package com.pelrivio.wanalarm;

import android.view.View;

class ToggleModeClickListener implements View.OnClickListener {
    final AlarmListActivity activity;

    ToggleModeClickListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same action as a completed pull-down.
        activity.openSettings();
    }
}
