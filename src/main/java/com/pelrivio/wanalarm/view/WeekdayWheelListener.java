package com.pelrivio.wanalarm.view;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import java.util.Calendar;

/**
 * Moves the weekday wheel to the weekday of the selected date.
 *
 */
class WeekdayWheelListener implements OnWheelChangedListener {
    /*
     * (non-Javadoc)
     *
     * @see
     * antistatic.spinnerwheel.OnWheelChangedListener#onChanged(antistatic.spinnerwheel.
     * AbstractWheel, int, int)
     */
    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // The date is rebuilt from all three wheels, so a change to any of them keeps the weekday
        // in step. DAY_OF_WEEK 1 to 7 becomes index 0 to 6.
        Calendar calendar = DateSelectDialog.getSelectedDate();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        DateSelectDialog.weekdayWheel.setCurrentItem(day - 1, false);
    }
}
