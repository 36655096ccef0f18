package com.pelrivio.wanalarm.view;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

/**
 * A wheel listener that does nothing.
 *
 */
class NoOpWheelListener implements OnWheelChangedListener {
    /*
     * (non-Javadoc)
     *
     * @see
     * antistatic.spinnerwheel.OnWheelChangedListener#onChanged(antistatic.spinnerwheel.
     * AbstractWheel, int, int)
     */
    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
    }
}
