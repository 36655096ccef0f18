/*
 * Deletes the alarm tagged on a row's delete button through the adapter's AlarmDao, then calls
 * onAlarmDeleted on the adapter's AlarmChangeListener.
 */
package com.pelrivio.wanalarm;

import android.util.Log;
import android.view.View;

import com.pelrivio.wanalarm.alarm.Alarm;

class AlarmDeleteClickListener implements View.OnClickListener {
    final AlarmListAdapter adapter;

    AlarmDeleteClickListener(final AlarmListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final Alarm alarm = (Alarm) v.getTag();
        Log.d("AlarmListAdapter", "delButton, alarm id:" + alarm.getAlarmId());
        // Ids below 1 are skipped, so nothing is deleted or reported for them.
        if (alarm.getAlarmId() >= 1) {
            adapter.alarmRepository.deleteAlarm(alarm);
            if (null != adapter.listener) {
                adapter.listener.onAlarmDeleted();
            } else {
                Log.e("AlarmListAdapter", "something is ERROR!!!!!!!!!!!");
            }
        }
    }
}
