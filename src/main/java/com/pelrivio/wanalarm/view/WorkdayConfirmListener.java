/*
 * Collects the weekdays whose toggle buttons are checked in the dialog last built by
 * WorkdaySelectDialog.createWorkdayDialog, passes them to the callback with result 0 and dismisses
 * the dialog.
 */
package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.view.View;

import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AppConfig;

import java.util.ArrayList;

/**
 * An {@link View.OnClickListener} that passes the checked weekdays to the
 * supplied {@link WorkdaySelectDialog.WorkdaySelectCallback} and dismisses the
 * dialog.
 *
 */
class WorkdayConfirmListener implements View.OnClickListener {
    private final WorkdaySelectDialog.WorkdaySelectCallback callback;
    private final Dialog dialog;

    WorkdayConfirmListener(WorkdaySelectDialog.WorkdaySelectCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        ArrayList<Alarm.Weekday> days = new ArrayList<Alarm.Weekday>();
        for (int i = 0; i < WorkdaySelectDialog.workdayButtons.length; ++i)
            if (WorkdaySelectDialog.workdayButtons[i].isChecked()) {
                // Button i maps to a weekday through AppConfig.nextWeekday(i), the same mapping
                // createWorkdayDialog uses to check the buttons, so the days come out in button
                // order.
                days.add(Alarm.Weekday.fromIndex(AppConfig
                        .nextWeekday(i)));
            }

        // No checked buttons give an empty array, never null.
        Alarm.Weekday[] daysArray = new Alarm.Weekday[days.size()];
        days.toArray(daysArray);

        callback.onWorkdaysSelected(0, daysArray);
        dialog.dismiss();
    }
}
