/*
 * Click handler that does nothing; the tag dialog gives it to the photo button.
 */
package com.pelrivio.wanalarm.view;

import android.view.View;

/**
 * 空操作的监听器
 */
class EmptyClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// empty operation
	}
}
