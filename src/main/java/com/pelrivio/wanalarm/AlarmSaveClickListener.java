/*
 * Handles the save button of the alarm settings screen. It asks the activity to save its edits,
 * logs the alarm time, then writes the alarm through the activity's DAO and closes the screen. A
 * one-time alarm whose time is already past is not written, and a short toast is shown instead.
 */
package com.pelrivio.wanalarm;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class AlarmSaveClickListener implements View.OnClickListener {
    final AlarmSettingActivity activity;

    AlarmSaveClickListener(AlarmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveAlarm();
        Calendar cal = this.activity.alarm.getAlarmTime();
        Log.i("ALARM SET", "set alarm:" + new SimpleDateFormat().format(cal.getTime()));
        // The alarm is stored when its time is not before now, or when its repeat type is anything
        // but 0. Only a past time with repeat type 0 reaches the toast branch.
        if (!cal.before(Calendar.getInstance()) || this.activity.alarm.getRepeatType() != 0) {
            // An id below 1 means the alarm has never been stored, so it is inserted (addAlarm)
            // rather than updated (updateAlarm writes the row).
            if (this.activity.getAlarm().getAlarmId() < 1) {
                this.activity.alarmDao.addAlarm(this.activity.getAlarm());
            } else {
                this.activity.alarmDao.updateAlarm(this.activity.getAlarm());
            }
            // finish is skipped when showWarningDialog returns true, so the settings screen stays
            // open behind the warning.
            if (!this.activity.showWarningDialog()) {
                this.activity.finish();
            }
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.almrset_timeset_past), Toast.LENGTH_SHORT).show();
        }
    }
}
