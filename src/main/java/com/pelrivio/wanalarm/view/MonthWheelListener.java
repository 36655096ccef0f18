package com.pelrivio.wanalarm.view;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.g;

import java.util.Calendar;

/**
 * Updates the number of days in the day wheel when the month changes.
 *
 */
class MonthWheelListener implements g {
    /*
     * (non-Javadoc)
     *
     * @see
     * antistatic.spinnerwheel.g#a(antistatic.spinnerwheel.
     * AbstractWheel, int, int)
     */
    @Override
    public void a(AbstractWheel wheel, int oldValue, int newValue) {
        // Uses the current year, not the year wheel, so February's length follows this year's leap
        // status.
        Calendar calendar = Calendar.getInstance();
        // Start at the first day so changing the month cannot roll over
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // newValue is the 0-based month index, the same as Calendar.MONTH.
        calendar.set(Calendar.MONTH, newValue);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        DateSelectDialog.dayAdapter.h(maxDays);
    }
}
