package com.pelrivio.wanalarm.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelrivio.wanalarm.alarm.Alarm;

/**
 * Opens the URI stored in the alarm as an image in a viewer.
 *
 */
class ViewUrlClickListener implements View.OnClickListener {
    private final Alarm item;
    private final Context context;

    ViewUrlClickListener(Alarm item, Context context) {
        this.item = item;
        this.context = context;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The alarm's comment text is used as the URI.
        Uri uri = Uri.parse(item.getComment());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setDataAndType replaces the data given in the constructor and adds the image type.
        intent.setDataAndType(uri, "image/*");
        // Throws ActivityNotFoundException if no installed app can view the URI.
        context.startActivity(intent);
    }
}
