package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.view.View;

import com.pelrivio.wanalarm.alarm.IndexedSetter;

/**
 * An {@link View.OnClickListener} that reports result 1 to the supplied
 * callback and dismisses the dialog.
 *
 */
class PositiveClickListener implements View.OnClickListener
{
    private final IndexedSetter callback;
    private final Dialog dialog;

    PositiveClickListener(IndexedSetter callback, Dialog dialog)
    {
        this.callback = callback;
        this.dialog = dialog;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        // Result 1 with a null value; the callback runs before the dialog is dismissed.
        callback.setAt(1, null);
        this.dialog.dismiss();
    }
}
