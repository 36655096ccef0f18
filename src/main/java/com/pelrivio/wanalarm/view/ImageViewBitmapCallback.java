package com.pelrivio.wanalarm.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pelrivio.wanalarm.util.BitmapCallbackHolder;

/**
 * A bitmap callback that sets the supplied view's image to the loaded bitmap
 *
 */
class ImageViewBitmapCallback implements BitmapCallbackHolder.BitmapListener {
    private final ImageView imageView;

    /**
     * Constructor
     *
     * @param imageView
     *            The view whose image is to be set
     */
    ImageViewBitmapCallback(ImageView imageView) {
        // Holds a strong reference to the view for as long as this callback is kept.
        this.imageView = imageView;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.pelrivio.wanalarm.util.BitmapCallbackHolder.BitmapListener#onBitmapLoaded(
     * android.graphics.Bitmap)
     */
    @Override
    public void onBitmapLoaded(Bitmap bm) {
        // Touches the view directly, so it must be called on the UI thread.
        imageView.setImageBitmap(bm);
    }
}
