/*
 * Handles touches on an alarm row. A single tap opens AlarmSettingActivity with the tagged Alarm
 * as the "alarm" extra. A press arms a 300 ms ItemPressTimer that turns the row's wrapper grey.
 * Release cancels that timer and makes the wrapper transparent again.
 */
package com.pelrivio.wanalarm;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.widget.SingleTapLinearLayout;

class AlarmItemTapListener implements SingleTapLinearLayout.SingleTapListener {
    final AlarmListAdapter adapter;

    AlarmItemTapListener(AlarmListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSingleTap(View view) {

        Alarm alarm = (Alarm) view.getTag();
        Intent intent = new Intent(adapter.activity, AlarmSettingActivity.class);
        intent.putExtra("alarm", alarm);
        adapter.activity.startActivity(intent);
    }

    @Override
    public void onPress(View mainView) {
        //start:highlight container after a 300ms press.
        adapter.pendingTimer = new ItemPressTimer(this, adapter, 300L, 300L);
        // Each press replaces adapter.pendingTimer, which all rows share. arm stores the view and
        // clears triggered before the countdown starts.
        adapter.pendingTimer.arm(mainView);
        adapter.pendingTimer.start();
    }

    @Override
    public void onRelease(View mainView) {
        if (null != adapter.pendingTimer) {
            adapter.pendingTimer.cancel();
        }

        // Release always resets the background to transparent, whether or not the timer had
        // finished.
        LinearLayout layout = (LinearLayout) adapter.findParentById(mainView, R.id.alarmlist_wrapper);
        layout.setBackgroundColor(adapter.activity.getResources().getColor(R.color.m_transparent));
    }
}
