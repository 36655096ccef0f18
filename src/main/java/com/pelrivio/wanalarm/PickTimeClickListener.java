package com.pelrivio.wanalarm;

import android.content.DialogInterface;
import android.view.View;

import com.pelrivio.wanalarm.alarm.IndexedSetter;
import com.pelrivio.wanalarm.view.DateSelectDialog;

/**
 * Opens the date picker for the alarm being edited.
 */
class PickTimeClickListener implements View.OnClickListener {
    final AlarmSettingActivity activity;

    PickTimeClickListener(AlarmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IndexedSetter resultCallback = new CalendarResultCallback(this);
        DialogInterface.OnCancelListener cancelListener =
                new PickerCancelListener(this);

        // For any repeat type other than 0, the alarm and the first control cell are reset to
        // choice 0 (once) and the grid is redrawn before picking.
        if (activity.alarm.getRepeatType() != 0) {
            GridItem item = (GridItem) activity.ctrlPanelGrid.getChildAt(0).getTag();
            item.setSelected(0);
            activity.alarm.setRepeatType(0);
            activity.alarm.setRepeatPreset(0, null);
            activity.controlAdapter.notifyDataSetChanged();
        }

        DateSelectDialog.showDateDialog(activity, activity.alarm,
                resultCallback, cancelListener);
        // Runs straight after the dialog is shown, not after a date has been picked.
        activity.setDateColor(true);
    }
}
