/*
 * Shows a bottom sheet with year, month, day and weekday wheels and returns the chosen date
 * through an IndexedSetter. The wheels, the day adapter and the context are static fields so that
 * separate listener classes can reach them: MonthWheelListener resizes dayAdapter,
 * WeekdayWheelListener reads getSelectedDate and moves weekdayWheel, and DateConfirmListener reads
 * the three date wheels. Each call to showDateDialog overwrites those fields, so listeners act on
 * the wheels of the most recently built dialog. Wheel items are offsets from the first value: year
 * from baseYear, day from 1, month from 0.
 */
package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.IndexedSetter;

import java.util.Calendar;

/**
 * A dialog that prompts the user to select a date.
 *
 */
public class DateSelectDialog
{
    /** Log tag */
    protected static final String TAG = "ALARM_DATESEL";
    static Alarm.Weekday[] workdays;
    static ToggleButton[] workdayButtons;
    /**
     * Current year when the dialog was last built; year wheel item 0 stands for it.
     */
    static int baseYear;
    static AbstractWheel weekdayWheel;
    static AbstractWheel dayWheel;
    static AbstractWheel monthWheel;
    static AbstractWheel yearWheel;
    /**
     * Day wheel adapter; its maximum is changed to the length of the chosen month.
     */
    static NumericWheelAdapter dayAdapter;
    static WeekdayAdapter weekdayAdapter;
    static Context context;

    /**
     * Hour and minute are set to 0, but seconds and milliseconds keep the current values, unlike
     * the cleared Calendar that DateConfirmListener builds. Example: items 1, 1 and 27 with
     * baseYear B give February 28 of year B + 1.
     */
    static Calendar getSelectedDate()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(yearWheel.getCurrentItem() + baseYear, monthWheel.getCurrentItem(), dayWheel
                .getCurrentItem() + 1, 0, 0);
        return calendar;
    }

    static void setSelectedDate(Calendar date)
    {
        // Inverse of getSelectedDate; a year before baseYear would give a negative item. The
        // weekday item is DAY_OF_WEEK - 1 because Calendar.SUNDAY is 1 and WeekdayAdapter item 0
        // is Sunday.
        yearWheel.setCurrentItem(date.get(Calendar.YEAR) - baseYear);
        monthWheel.setCurrentItem(date.get(Calendar.MONTH));
        dayWheel.setCurrentItem(date.get(Calendar.DATE) - 1);
        weekdayWheel.setCurrentItem(date.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * Builds, shows and returns the dialog. callback receives the date from DateConfirmListener;
     * listener, if non-null, runs when the dialog is cancelled, which tapping outside cannot do.
     */
    public static Dialog showDateDialog(Context context, Alarm alm, IndexedSetter<Calendar> callback, DialogInterface.OnCancelListener listener)
    {
        // Build the editor 'dialog'
        Dialog dialog = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_alarmset_date_diag, null);
        layout.setMinimumWidth(10000);
        DateSelectDialog.context = context;

        // Model
        baseYear = Calendar.getInstance().get(Calendar.YEAR);

        // Create the wheel views
        WeekdayWheelListener changedListener = new WeekdayWheelListener();
        yearWheel = (AbstractWheel) layout.findViewById(R.id.year);
        // Years run from the current year through 2090, printed with four digits.
        NumericWheelAdapter yearAdapter =
                new NumericWheelAdapter(context, baseYear, 2090, "%04d");
        yearAdapter.setItemResource(R.layout.wheel_text_centered);
        yearAdapter.setItemTextResource(R.id.text);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.addChangingListener(changedListener);
        yearWheel.setId(0);

        monthWheel = (AbstractWheel) layout.findViewById(R.id.month);
        // Labels 1 to 12 show the 0-based wheel item plus one, matching Calendar's 0-based months.
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(context, 1, 12, "%02d");
        monthAdapter.setItemResource(R.layout.wheel_text_centered);
        monthAdapter.setItemTextResource(R.id.text);
        monthWheel.setViewAdapter(monthAdapter);
        // MonthWheelListener sets the day wheel to the new month's length, and the shared listener
        // recomputes the weekday.
        monthWheel.addChangingListener(new MonthWheelListener());
        monthWheel.addChangingListener(changedListener);
        monthWheel.setId(1);

        dayWheel = (AbstractWheel) layout.findViewById(R.id.date);
        // Starts with 31 days; the real maximum for the initial month is set after the wheels are
        // positioned.
        dayAdapter = new NumericWheelAdapter(context, 1, 31, "%02d");
        dayAdapter.setItemResource(R.layout.wheel_text_centered);
        dayAdapter.setItemTextResource(R.id.text);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.addChangingListener(changedListener);
        dayWheel.setId(2);

        weekdayWheel = (AbstractWheel) layout.findViewById(R.id.weekday);
        weekdayAdapter = new WeekdayAdapter(context);
        weekdayAdapter.setItemResource(R.layout.layout_date_picker);
        weekdayAdapter.setTextColor(Color.YELLOW);
        weekdayWheel.setViewAdapter(weekdayAdapter);
        // The weekday wheel only displays the weekday derived from the date wheels; the user
        // cannot turn it.
        weekdayWheel.setEnabled(false);
        weekdayWheel.addChangingListener(new NoOpWheelListener());

        // Set the initial value
        Calendar calendar = Calendar.getInstance();
        setSelectedDate(calendar);
        // Uses today's month, e.g. 29 in a leap-year February; later month changes go through
        // MonthWheelListener.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayAdapter.setMaxValue(maxDays);

        // Add click listeners
        {
            TextView confirm = (TextView) layout.findViewById(R.id.alarmset_tag_confirm);
            TextView cancel = (TextView) layout.findViewById(R.id.alarmset_tag_cancel);
            Button today  = (Button) layout.findViewById(R.id.today);
            confirm.setOnClickListener(new DateConfirmListener(callback, dialog));
            cancel.setOnClickListener(new DateCancelListener(dialog));
            today.setOnClickListener(new CalendarClickListener());
        }

        // Anchor the dialog at the bottom of the screen
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM;
        // Only an explicit cancel, such as the back key, can close the dialog without using its
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        if (listener != null) {
            dialog.setOnCancelListener(listener);
        }
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * Seven fixed weekday labels, Sunday first, built from string resources through the stored
     * context.
     */
    public static class WeekdayAdapter extends AbstractWheelTextAdapter {
        Context context;

        public WeekdayAdapter(Context context) {
            super(context, R.layout.layout_date_picker, 0);
            this.context = context;
        }

        @Override
        public int getItemsCount() {
            return 7;
        }

        /*
         * (non-Javadoc)
         *
         * @see antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter#getItem
         * (int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            getItemResource();
            getItemTextResource();
            View v = super.getItem(index, cachedView, parent);
            // The label is set on R.id.time2_weekday inside the inflated item view.
            TextView text = (TextView) v.findViewById(R.id.time2_weekday);
            text.setText(getItemText(index));
            return v;
        }

        @Override
        protected CharSequence getItemText(int index) {
            String stringResource = "";

            // Index 0 is Sunday through 6 for Saturday, matching Calendar.DAY_OF_WEEK - 1; any
            // other index gives an empty string.
            switch (index) {
            case 0:
                stringResource = context.getString(R.string.common_sunday);
                break;
            case 1:
                stringResource = context.getString(R.string.common_monday);
                break;
            case 2:
                stringResource = context.getString(R.string.common_tuesday);
                break;
            case 3:
                stringResource = context.getString(R.string.common_wensday);
                break;
            case 4:
                stringResource = context.getString(R.string.common_thursday);
                break;
            case 5:
                stringResource = context.getString(R.string.common_friday);
                break;
            case 6:
                stringResource = context.getString(R.string.common_saturday);
                break;
            }

            return stringResource;
        }
    }
}
