/*
 * Turns the year, month and day wheels of DateSelectDialog into a Calendar at midnight, hands it
 * to the callback under index 1 if there is one, and closes the dialog.
 */
package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.view.View;

import com.pelrivio.wanalarm.alarm.IndexedSetter;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An {@link View.OnClickListener} that passes the selected date to the
 * supplied callback, if any, and dismisses the dialog.
 *
 */
class DateConfirmListener implements View.OnClickListener {
    private final IndexedSetter callback;
    private final Dialog dialog;

    DateConfirmListener(IndexedSetter callback, Dialog dialog) {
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
        // Wheel items are offsets: year item 2 is baseYear + 2, month item 0 is January (Calendar
        // months are 0-based too), and day item 0 is day 1.
        int year = DateSelectDialog.yearWheel.getCurrentItem() + DateSelectDialog.baseYear;
        int month = DateSelectDialog.monthWheel.getCurrentItem();
        int day = DateSelectDialog.dayWheel.getCurrentItem() + 1;
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        // clear() zeroes every time field, so the date carries no hour, minute, second or
        // millisecond from the current time.
        calendar.clear();
        calendar.set(year, month, day);

        if (callback != null) {
            callback.setAt(1, calendar);
        }
        dialog.dismiss();
    }
}
