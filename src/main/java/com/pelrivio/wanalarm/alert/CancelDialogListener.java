/*
 * Treats a cancel of the alert dialog as a dismiss, then finishes the alert and cancels its
 * timeout timer.
 */
package com.pelrivio.wanalarm.alert;

import android.content.DialogInterface;
import android.util.Log;

class CancelDialogListener implements DialogInterface.OnCancelListener {
	final AlarmAlertSlipActivity activity;
	
	CancelDialogListener(AlarmAlertSlipActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		Log.i("ALARM_ALERT", "cancel ");
		activity.dismiss();
		activity.finishAlert();
	}

}
