/*
 * Touch listener for the alarm settings screen that acts on no event. Its switch has no cases and
 * it returns false, so every touch passes on to normal handling.
 */
package com.pelrivio.wanalarm;

import android.view.MotionEvent;
import android.view.View;

class ContentTouchListener implements View.OnTouchListener {
    final AlarmSettingActivity activity;

    ContentTouchListener(AlarmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        }
        return false;
    }
}
