/*
 * Receives a loaded bitmap and shows it in the owning activity's extra media area. A non-null
 * bitmap makes that layout visible and sets the picture, while null leaves both unchanged.
 */
package com.pelrivio.wanalarm.view;

import android.graphics.Bitmap;
import android.view.View;

import com.pelrivio.wanalarm.util.BitmapCallbackHolder;

/**
 * 图片加载的监听器
 */
class BitmapLoadListener implements BitmapCallbackHolder.BitmapListener {
	final AlarmsetTagSelectActivity activity;

	BitmapLoadListener(AlarmsetTagSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			activity.extraMediaLayout.setVisibility(View.VISIBLE);
			activity.extraMediaPic.setImageBitmap(bitmap);
		}
	}
}
