package com.pelrivio.wanalarm.view;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.g;

/**
 * A wheel listener that does nothing.
 *
 */
class NoOpWheelListener implements g {
    /*
     * (non-Javadoc)
     *
     * @see
     * antistatic.spinnerwheel.g#a(antistatic.spinnerwheel.
     * AbstractWheel, int, int)
     */
    @Override
    public void a(AbstractWheel wheel, int oldValue, int newValue) {
    }
}
