package com.pelrivio.wanalarm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a file:// or content:// image off the UI thread, scaled down by a power of two until it
 * is no larger than the screen, and hands it to the listener on the UI thread. The listener gets
 * null when the image cannot be read.
 */
public class BitmapCallbackHolder extends AsyncTask<Uri, Void, Bitmap> {

    public interface BitmapListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private final Context context;
    private final BitmapListener listener;

    public BitmapCallbackHolder(Context context, BitmapListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uris[0], options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int sampleSize = 1;
            while (options.outWidth / sampleSize > metrics.widthPixels
                    || options.outHeight / sampleSize > metrics.heightPixels) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return decode(uris[0], options);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            is.close();
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        listener.onBitmapLoaded(bitmap);
    }
}
