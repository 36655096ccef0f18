package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * Stand-in for the social SDK's share controller: only the members this app calls. A share hands
 * the text on to the platform's share chooser.
 */
public class ShareController {
	/** The shared configuration. */
	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	/** Opens the platform's share chooser for the text, titled with the subject. */
	public void share(Activity activity, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, subject));
	}
}
