/*
 * Forwards a plain click on a grid cell's button to GridAdapter.notifyItemAction with longPressed
 * set to false.
 */
package com.pelrivio.wanalarm;

import android.view.View;

class GridClickListener implements View.OnClickListener {
    final GridAdapter adapter;

    GridClickListener(GridAdapter gridAdapter) {
        this.adapter = gridAdapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.notifyItemAction(v, false);
    }
}
