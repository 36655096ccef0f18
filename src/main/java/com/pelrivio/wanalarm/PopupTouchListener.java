package com.pelrivio.wanalarm;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the popup on ACTION_OUTSIDE and consumes that event. Every other event returns false and
 * is handled normally.
 */
class PopupTouchListener implements View.OnTouchListener {
    final PopupHelper helper;

    PopupTouchListener(PopupHelper popupHelper) {
        this.helper = popupHelper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
            return false;
        }
        this.helper.popup.dismiss();
        return true;
    }
}
