package com.pelrivio.wanalarm.view;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import java.util.Calendar;

/**
 * Updates the number of days in the day wheel when the month changes.
 *
 */
class MonthWheelListener implements OnWheelChangedListener {
    /*
     * (non-Javadoc)
     *
     * @see
     * antistatic.spinnerwheel.OnWheelChangedListener#onChanged(antistatic.spinnerwheel.
     * AbstractWheel, int, int)
     */
    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // Uses the current year, not the year wheel, so February's length follows this year's leap
        // status.
        Calendar calendar = Calendar.getInstance();
        // Start at the first day so changing the month cannot roll over
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // newValue is the 0-based month index, the same as Calendar.MONTH.
        calendar.set(Calendar.MONTH, newValue);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        DateSelectDialog.dayAdapter.setMaxValue(maxDays);
    }
}
