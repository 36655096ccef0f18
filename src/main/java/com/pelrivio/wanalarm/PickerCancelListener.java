/*
 * Cancel handler passed along with the date picker; onCancel is empty, so a cancel saves nothing.
 */
package com.pelrivio.wanalarm;

import android.content.DialogInterface;

class PickerCancelListener implements DialogInterface.OnCancelListener {
    final PickTimeClickListener owner;

    PickerCancelListener(PickTimeClickListener owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
