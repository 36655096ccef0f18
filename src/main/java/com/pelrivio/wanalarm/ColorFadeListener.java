package com.pelrivio.wanalarm;

import android.animation.ValueAnimator;
import android.graphics.Color;

/**
 * Turns the animated value into an equal-channel grey text colour.
 */
class ColorFadeListener implements ValueAnimator.AnimatorUpdateListener {
    final AlarmListAdapter.ToggleAnimationListener animation;

    ColorFadeListener(AlarmListAdapter.ToggleAnimationListener animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int calc = (Integer) this.animation.animator.getAnimatedValue();
        // Example: 73 gives "49", so the colour is "#494949". 190 gives "#bebebe".
        String hex = Integer.toHexString(calc);
        // Needs values from 16 to 255 so that each channel has two hex digits.
        String colorString = "#" + hex + hex + hex;
        int dynamicColor = Color.parseColor(colorString);

        this.animation.timeView.setTextColor(dynamicColor);
        this.animation.ampmView.setTextColor(dynamicColor);
        this.animation.daysView.setTextColor(dynamicColor);
    }
}
