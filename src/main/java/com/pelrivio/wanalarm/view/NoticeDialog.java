package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrivio.wanalarm.R;

/**
 * A dialog that shows a title and a message with a close button.
 *
 */
public class NoticeDialog<T> {
    /** Log tag */
    protected static final String TAG = "C_DIALOG";

    /** Dialog context */
    Context context;

    /** Dialog title */
    String title = null;

    /** Dialog message */
    String message;

    /**
     * Creates a new Dialog builder.
     *
     * @param context
     *            The context in which the dialog will be created
     */
    public NoticeDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows the dialog.
     *
     * @return the dialog instance
     */
    public Dialog showDialog(int layout) {
        // The layout must be a LinearLayout with android.R.id.title, content and closeButton
        // views. A missing one fails with a NullPointerException below.
        Dialog dialog = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout diagLayout = (LinearLayout) inflater.inflate(layout, null);

        // Set the layout's minimum width
        diagLayout.setMinimumWidth(100);

        // Show dialog title and message
        TextView titlev = (TextView) diagLayout
                .findViewById(android.R.id.title);
        TextView msgv = (TextView) diagLayout
                .findViewById(android.R.id.content);
        TextView closeButton = (TextView) diagLayout.findViewById(android.R.id.closeButton);
        closeButton.setOnClickListener(new NoticeCloseListener(this, dialog));
        // A null title falls back to the common notice string. The field keeps that string, so
        // later showDialog calls reuse it even after the locale changes.
        title = (title == null) ? context.getString(R.string.common_notice) : title;
        titlev.setText(title);
        // A null message shows as empty text.
        msgv.setText(message);

        dialog.getWindow().getAttributes();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(diagLayout);
        dialog.show();
        return dialog;
    }

    /**
     * @param str
     *            the dialog title
     */
    public void setTitle(String str) {
        title = str;
    }

    /**
     * @param str
     *            the dialog message
     */
    public void setMessage(String str) {
        message = str;
    }
}
