package com.pelrivio.wanalarm.view;

import android.view.View;
import android.widget.TextView;

/**
 * Copies the text of the clicked view into the tag editor.
 *
 */
class CopyTextClickListener implements View.OnClickListener {
    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // This listener only fits TextViews; any other view makes this cast throw.
        TextView tv = (TextView) v;

        AlarmTagDialog.tagEditText.setText(tv.getText());
    }
}
