package com.pelrivio.wanalarm.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touches to the compound's gesture detector and marks gestures that start with ACTION_DOWN
 * as user actions.
 */
class CompoundTouchListener implements View.OnTouchListener {
    final AnimateToggleButtonCompound compound;

    CompoundTouchListener(AnimateToggleButtonCompound compound) {
        this.compound = compound;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancelled touches are passed on unchanged
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch starting here is a user action
            compound.setUserAction(true);
        }
        // The detector's result decides whether the view consumes the event.
        boolean consumed = compound.gestureDetector.onTouchEvent(event);
        // A tap or fling toggles while the detector handles the lift; a gesture that ends without
        // toggling leaves no user action for the next change.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            compound.setUserAction(false);
        }
        return consumed;
    }
}
