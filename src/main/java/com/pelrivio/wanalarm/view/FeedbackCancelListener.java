package com.pelrivio.wanalarm.view;

import android.app.Activity;
import android.view.View;

/**
 * An {@link View.OnClickListener} that sets a cancelled result and finishes the
 * activity.
 *
 */
class FeedbackCancelListener implements View.OnClickListener
{
    /** The containing activity. */
    final FeedbackActivity activity;

    /**
     * Constructor
     *
     * @param activity
     *            The containing activity
     */
    FeedbackCancelListener(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        // Set before finish so the caller's onActivityResult receives RESULT_CANCELED with no
        // data.
        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.finish();
    }
}
