/*
 * On each animation frame, reads the owning ToggleAnimationListener's animator value as a grey
 * level and applies it to the row's time, AM/PM and days text.
 */
package com.pelrivio.wanalarm;

import android.animation.ValueAnimator;
import android.graphics.Color;

class ColorFadeListener implements ValueAnimator.AnimatorUpdateListener {
    final AlarmListAdapter.ToggleAnimationListener listener;

    ColorFadeListener(AlarmListAdapter.ToggleAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int grey = (Integer) this.listener.animator.getAnimatedValue();
        String hex = Integer.toHexString(grey);
        // The value is repeated for red, green and blue. 190 is hex be, giving #bebebe; values in
        // the animated 73 to 190 range always yield two hex digits.
        String colorString = "#" + hex + hex + hex;
        int dynamicColor = Color.parseColor(colorString);

        this.listener.timeView.setTextColor(dynamicColor);
        this.listener.ampmView.setTextColor(dynamicColor);
        this.listener.daysView.setTextColor(dynamicColor);
    }
}
