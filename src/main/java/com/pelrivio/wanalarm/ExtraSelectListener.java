/*
 * Receives the weekdays chosen in WorkdaySelectDialog and writes that same array to the activity's
 * alarm twice: first as its repeat days, then as its skip days.
 */
package com.pelrivio.wanalarm;

import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.view.WorkdaySelectDialog;

class ExtraSelectListener implements WorkdaySelectDialog.WorkdaySelectCallback {
    final AlarmSettingActivity activity;

    ExtraSelectListener(AlarmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWorkdaysSelected(int optionId, Alarm.Weekday[] days) {
        this.activity.alarm.setRepeatDays(days);
        this.activity.alarm.setSkipDays(days);
    }
}
