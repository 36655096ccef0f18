/*
 * Builds and shows a full-width alarm dialog. Its subtitle is the alarm's next trigger time and
 * its title comes from the alarm's note. It can also show an image loaded from a URI kept in the
 * alarm's comment, confirm and cancel buttons wired to the given IndexedSetter, and a clock view
 * updated by a background ClockUpdateTask thread. showAlarmDialog stores the application context
 * in the static field before it calls startClock, which reads that field for the typeface, so
 * startClock relies on that order.
 */
package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.IndexedSetter;
import com.pelrivio.wanalarm.util.BitmapCallbackHolder;
import com.pelrivio.wanalarm.util.Utils;

import java.text.SimpleDateFormat;

public class AlarmDialogBuilder {
    protected static final String TAG = "ALARM_DATESEL";
    /**
     * This field is set on every showAlarmDialog call so that startClock can load the typeface. It
     * holds the application context of the most recent caller, not the caller itself.
     */
    static Context context;

    /**
     * Returns a dialog that is already showing. The cancel listener is optional: when it is null,
     * cancelling just closes the dialog with no callback. Touches outside never cancel it, because
     * of the setting below.
     */
    public static Dialog showAlarmDialog(Context context, Alarm alarm,
            IndexedSetter  setter, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_alarm_alert_diag, null);

        // A minimum width far beyond any screen makes the layout take the widest size the dialog
        // window allows.
        layout.setMinimumWidth(10000);
        AlarmDialogBuilder.context = context.getApplicationContext();
        TextView title = (TextView) layout.findViewById(R.id.title);
        TextView subTitle = (TextView) layout.findViewById(R.id.titleRight);

        SimpleDateFormat format = new SimpleDateFormat();
        // Repeat type 0 shows a two-digit year, month and day before the time, and any other type
        // shows only the time. hh is the 12-hour clock with no AM/PM marker, so 19:30 shows as
        // 07:30.
        if (alarm.getRepeatType() == 0) {
            format.applyLocalizedPattern("yy-MM-dd hh:mm");
        } else {
            format.applyLocalizedPattern("hh:mm");
        }

        subTitle.setText(format.format(alarm.calculateNextAlarm().getTime()));

        String note = alarm.getNote();
        // A note of zero or one character falls back to the generic alarm string, so a one-letter
        // note such as "A" is never shown.
        title.setText((note != null && note.length() > 1) ? note
                : context.getString(R.string.alarm));
        ImageView imageView = (ImageView) layout.findViewById(R.id.image);

        String cmt = alarm.getComment();
        // An empty comment means no image. Any other value is taken as an image URI and loaded
        // into imageView through ImageViewBitmapCallback.
        if (!cmt.equals("")) {
            Uri imageUri = Uri.parse(cmt);
            BitmapCallbackHolder callbackHolder = new BitmapCallbackHolder(context, new ImageViewBitmapCallback(imageView));
            callbackHolder.execute(imageUri);
        }

        imageView.setOnClickListener(new ViewUrlClickListener(alarm, context));

        TextView confirmButton = (TextView) layout.findViewById(R.id.alarmset_tag_confirm);
        TextView cancelButton = (TextView) layout.findViewById(R.id.alarmset_tag_cancel);

        confirmButton.setOnClickListener(new PositiveClickListener(setter, dialog));
        cancelButton.setOnClickListener(new NegativeClickListener(setter, dialog));

        dialog.getWindow().getAttributes();

        dialog.setCanceledOnTouchOutside(false);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.setContentView(layout);
        // Runs after the content view is set and depends on the context stored above. It finds the
        // clock view only through this layout.
        startClock(layout);
        dialog.show();
        return dialog;
    }

    private static void startClock(LinearLayout layout) {
        TextView tView = (TextView) layout.findViewById(R.id.currentTime);
        if (tView != null) {
            tView.setTypeface(Utils.getTypeface(context));
            new Thread(new ClockUpdateTask(tView)).start();
        }
    }
}
