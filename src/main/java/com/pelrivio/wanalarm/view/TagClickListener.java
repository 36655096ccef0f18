package com.pelrivio.wanalarm.view;

import android.view.View;

/**
 * Passes the index stored in the clicked view's tag to the adapter's listener.
 *
 */
class TagClickListener implements View.OnClickListener {
    final AlarmTagDialog.TagGridAdapter callback;

    TagClickListener(AlarmTagDialog.TagGridAdapter callback) {
        this.callback = callback;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The view's tag must be a non-null Integer, or unboxing throws.
        int tagIndex = (Integer) v.getTag();

        // Clicks are ignored while no listener is set.
        if (callback.listener != null) {
            callback.listener.onTagSelected(tagIndex);
        }
    }
}
