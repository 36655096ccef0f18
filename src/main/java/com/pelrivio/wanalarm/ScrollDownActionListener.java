/*
 * Forwards events from the pull-down layout to the list activity. A trigger opens a new alarm, and
 * each position change is passed on unchanged.
 */
package com.pelrivio.wanalarm;

import android.view.View;

import com.pelrivio.wanalarm.widget.ScrollDownActionLinearLayout;

class ScrollDownActionListener implements ScrollDownActionLinearLayout.ActionTriggerListener {
    final AlarmListActivity activity;

    ScrollDownActionListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTriggered(View actionView) {
        activity.openNewAlarm();
    }

    @Override
    public void onPositionChanged(View actionView, int position) {
        activity.onPositionChanged(position);
    }
}
