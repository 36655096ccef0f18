/*
 * Reports a long press only for the repeat cell, matched on its view tag ignoring case, and
 * consumes it. Any other cell returns false, so its long press is not consumed.
 */
package com.pelrivio.wanalarm;

import android.view.View;

class GridLongClickListener implements View.OnLongClickListener {
    final GridAdapter adapter;

    GridLongClickListener(GridAdapter gridAdapter) {
        this.adapter = gridAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!((String) v.getTag()).equalsIgnoreCase(GridAdapter.REPEAT_TAG)) {
            return false;
        }
        this.adapter.notifyItemAction(v, true);
        return true;
    }
}
