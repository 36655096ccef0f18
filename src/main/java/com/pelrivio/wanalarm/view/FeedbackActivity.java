/*
 * Shows a feedback form whose confirm button hands non-empty text to submitFeedback and whose
 * cancel button finishes with RESULT_CANCELED. submitFeedback opens a chooser for a send intent
 * with the fixed recipient, a subject from a string resource and the text as the body. Resume and
 * pause are reported to ActivityTracker.
 */
package com.pelrivio.wanalarm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.util.ActivityTracker;

/**
 * The Feedback activity
 *
 */
public class FeedbackActivity extends Activity {
    /** Log tag */
    protected static final String TAG = "FEEDBACK";

    /** The activity's context */
    static Context currentActivity;

    /** The input */
    static EditText feedbackInput;

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback_diag);

        // Static reference to the latest created instance, readable by other classes in the
        // package.
        currentActivity = this;
        // the confirm/cancel buttons
        TextView confirm = (TextView) findViewById(R.id.confirm);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        // Both listeners finish this activity after handling the click.
        confirm.setOnClickListener(new FeedbackConfirmListener(this));
        cancel.setOnClickListener(new FeedbackCancelListener(this));
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the feedback text entered by the user by mail to the feedback address.
     *
     * @param feedback
     *            The feedback text
     */
    final void submitFeedback(String feedback) {
        String[] recipients = {
                "feedback@app.example"
        };
        String title = getString(R.string.misc_feeback_mail_title);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        // EXTRA_EMAIL takes an array of addresses, hence the one-element array.
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, feedback);

        // The chooser lets the user pick the sending app and uses the subject as its title;
        // startActivity returns at once, before any mail is sent.
        startActivity(Intent.createChooser(intent, title));
    }
}
