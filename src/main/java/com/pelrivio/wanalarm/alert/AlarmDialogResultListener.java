/*
 * Receives the alert dialog's choice: index 1 dismisses and any other index snoozes. It then
 * closes the dialog and finishes the alert with its timer cancelled.
 */
package com.pelrivio.wanalarm.alert;

import com.pelrivio.wanalarm.alarm.IndexedSetter;

class AlarmDialogResultListener implements IndexedSetter {
	
	final AlarmAlertSlipActivity activity;
	
	AlarmDialogResultListener(AlarmAlertSlipActivity activity){
		this.activity = activity;
	}

	@Override
	public void setAt(int i, Object arg) {
		if (i == 1) {
			activity.dismiss();
		} else {
			activity.snooze();
		}
		activity.alertDialog.dismiss();
		activity.finishAlert();
	}

}
