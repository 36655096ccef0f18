package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.Alarm.Weekday;
import com.pelrivio.wanalarm.alarm.AppConfig;

/**
 * All state lives in static fields, so only one workday dialog works at a time. A second call
 * replaces the buttons that the first dialog's confirm listener reads.
 */
public class WorkdaySelectDialog {
    /**
     * The callback interface for the workday select dialog
     *
     */
    public static interface WorkdaySelectCallback {
        /**
         * Called with the result code and the selected workdays.
         *
         * @param result
         * @param selectedDays
         */
        void onWorkdaysSelected(int result, Weekday[] selectedDays);
    }

    /** Log tag */
    protected static final String TAG = "ALARM_WORKDAYSEL";

    /** Array that holds the workday selectors */
    static Weekday[] workdays;

    /** Array that holds the buttons */
    static ToggleButton[] workdayButtons;

    /**
     * Creates a dialog that prompts the user to select one or more weekdays.
     *
     * @return the dialog object
     */
    public static Dialog createWorkdayDialog(Context context, Alarm settings,
            WorkdaySelectCallback callback, DialogInterface.OnCancelListener listener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.layout_alarmset_workday_diag, null);
        // Asks for far more width than any screen has, so the sheet fills the dialog's full width.
        layout.setMinimumWidth(10000);

        // Get the alarm's workdays, falling back to the configured defaults
        workdays = settings.getSkipDays();
        // An alarm without its own skip days starts from the configured default workdays.
        if (workdays == null) {
            workdays = AppConfig.getInstance().getDefaultWorkdays();
        }

        // 'Show workday reminder' checkbox
        CheckBox cb_show = (CheckBox) layout
                .findViewById(R.id.tagsel_show_workday);
        AppConfig config = AppConfig.getInstance();
        // The box shows the inverse of the stored notify flag. ShowWorkdayCheckedListener writes
        // the inverse back, so both must stay negated.
        cb_show.setChecked(!Boolean.valueOf(config.isWorkdayNotify()));
        cb_show.setOnCheckedChangeListener(new ShowWorkdayCheckedListener(config));

        // Create button array
        LinearLayout btngp = (LinearLayout) layout
                .findViewById(R.id.glb_setting_workdays_btngroup);
        // The button group must hold at least seven ToggleButton children. Button i stands for
        // weekday AppConfig.nextWeekday(i), not weekday i.
        workdayButtons = new ToggleButton[7];
        for (int i = 0; i < workdayButtons.length; ++i) {
            workdayButtons[i] = (ToggleButton) btngp.getChildAt(i);
            workdayButtons[i].setChecked(false);
            for (Weekday d : workdays)
                if (d.ordinal() == AppConfig.nextWeekday(i)) {
                    workdayButtons[i].setChecked(true);
                    break;
                }
        }

        TextView confirm = (TextView) layout
                .findViewById(R.id.alarmset_tag_confirm);
        TextView clear = (TextView) layout.findViewById(R.id.alarmset_tag_cancel);

        confirm.setOnClickListener(new WorkdayConfirmListener(callback, dialog));
        clear.setOnClickListener(new DialogCancelListener(dialog));

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM;
        // The cancel listener fires on back press. The cancel button only dismisses, and dismiss
        // does not call it.
        dialog.setCanceledOnTouchOutside(false);
        if (listener != null) {
            dialog.setOnCancelListener(listener);
        }
        dialog.setContentView(layout);
        // The dialog is already showing when it is returned.
        dialog.show();
        return dialog;
    }
}
