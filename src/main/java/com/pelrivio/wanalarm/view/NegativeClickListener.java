package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.view.View;

import com.pelrivio.wanalarm.alarm.IndexedSetter;

/**
 * An {@link View.OnClickListener} that reports result 0 to the supplied
 * callback and dismisses the dialog.
 *
 */
class NegativeClickListener implements View.OnClickListener {
    private final IndexedSetter callback;
    private final Dialog dialog;

    NegativeClickListener(IndexedSetter callback, Dialog dialog) {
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
        // Result 0 with a null value; the callback runs before the dialog is dismissed.
        callback.setAt(0, null);
        dialog.dismiss();
    }
}
