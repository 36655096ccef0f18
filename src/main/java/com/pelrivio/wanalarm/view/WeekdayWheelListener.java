package com.pelrivio.wanalarm.view;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.g;

import java.util.Calendar;

/**
 * Moves the weekday wheel to the weekday of the selected date.
 *
 */
class WeekdayWheelListener implements g {
    /*
     * (non-Javadoc)
     *
     * @see
     * antistatic.spinnerwheel.g#a(antistatic.spinnerwheel.
     * AbstractWheel, int, int)
     */
    @Override
    public void a(AbstractWheel wheel, int oldValue, int newValue) {
        // The date is rebuilt from all three wheels, so a change to any of them keeps the weekday
        // in step. DAY_OF_WEEK 1 to 7 becomes index 0 to 6.
        Calendar calendar = DateSelectDialog.getSelectedDate();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        DateSelectDialog.weekdayWheel.a(day - 1, false);
    }
}
