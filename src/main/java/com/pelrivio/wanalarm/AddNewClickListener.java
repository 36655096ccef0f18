/*
 * Click handler that sends a tap to openNewAlarm on the activity it was built with, and does
 * nothing else.
 */
package com.pelrivio.wanalarm;

import android.view.View;

class AddNewClickListener implements View.OnClickListener {
    final AlarmListActivity activity;

    AddNewClickListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same action as a completed pull-down.
        activity.openNewAlarm();
    }
}
