/*
 * Confirm handler for a tag dialog. On click it reads the text of alarmset_tagtext in the given
 * layout and passes it, with a fixed 0 and the static AlarmTagDialog.selectedIndex, to the
 * callback. It then dismisses the dialog.
 */
package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelrivio.wanalarm.R;

class TagConfirmListener implements View.OnClickListener {
    private final Dialog dialog;
    private final LinearLayout layout;
    private final AlarmTagDialog.OnTagConfirmListener callback;

    TagConfirmListener(LinearLayout layout, AlarmTagDialog.OnTagConfirmListener listener, Dialog dialog) {
        this.layout = layout;
        this.callback = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EditText editText = (EditText) layout.findViewById(R.id.alarmset_tagtext);
        callback.onTagConfirmed(0, editText.getText().toString(), AlarmTagDialog.selectedIndex);
        dialog.dismiss();
    }
}
