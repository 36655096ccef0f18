package com.pelrivio.wanalarm.view;

import android.view.View;
import android.widget.EditText;

import com.pelrivio.wanalarm.R;

/**
 * An {@link View.OnClickListener} that passes non-empty feedback text to the
 * activity and finishes it.
 *
 */
class FeedbackConfirmListener implements View.OnClickListener {
    final FeedbackActivity activity;

    /**
     * Constructor
     *
     * @param activity
     *            The containing activity
     */
    FeedbackConfirmListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // R.id.text must be an EditText in the activity's layout.
        EditText et = (EditText) activity.findViewById(R.id.text);
        String feedbackText = et.getText().toString();
        // Empty input is not submitted, but the activity finishes either way. No result is set
        // here, unlike the cancel listener.
        if (feedbackText != null && feedbackText.length() > 0) {
            activity.submitFeedback(feedbackText);
        }

        activity.finish();
    }
}
