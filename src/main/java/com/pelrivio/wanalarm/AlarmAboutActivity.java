/*
 * Shows an about screen with no title bar: onCreate inflates the layout, looks up four image
 * buttons and the logo, attaches a long-click listener to the logo, and then calls loadLayout.
 * loadLayout puts "V" and the installed version name in front of a text view's existing text. It
 * appends a declaration when the channel meta-data matches a string resource. onResume and onPause
 * report the activity to ActivityTracker.
 */
package com.pelrivio.wanalarm;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrivio.wanalarm.update.UpdateChecker;
import com.pelrivio.wanalarm.util.ActivityTracker;
import com.pelrivio.wanalarm.util.Utils;

public class AlarmAboutActivity extends Activity {
	private final String tag = "ABOUT";

	UpdateChecker updateChecker;
	ImageButton shareButton, settingButton, buyButton, upgradeButton;
	ImageView logoView;

	boolean active = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because the framework
		// refuses window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_about);

		
		shareButton = (ImageButton) findViewById(R.id.about_share);
		upgradeButton = (ImageButton) findViewById(R.id.about_upgrade);
		settingButton = (ImageButton) findViewById(R.id.about_setting);
		buyButton = (ImageButton) findViewById(R.id.about_buy);

		logoView = (ImageView) findViewById(R.id.about_logo);

		// The listener is given this activity, and it fires only on a long press of the logo.
		logoView.setOnLongClickListener(new AlarmAboutLongClickListener(this));

		loadLayout();
	}

	

	protected void onResume() {
		super.onResume();
		// Each resume here is paired with the onPause report below, so the tracker sees both edges
		// of the visible period.
		ActivityTracker.onResume(this);
	}
	
	protected void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	private void loadLayout() {
		try {
			TextView textView = (TextView) findViewById(R.id.about_tx2);
			String packageNmae = "com.pelrivio.wanalarm";

			// The version prefix goes in front of the layout text: for example, a version name of
			// 2.1 and a layout text of "Alarm" give "V2.1 Alarm".
			textView.setText("V"
					+ getPackageManager().getPackageInfo(packageNmae, 0).versionName
					+ " " + textView.getText());
			
			// The channel match ignores case, and on a match the declaration string is added after
			// a blank line.
			String channel = Utils.getMetaDataOrDefault(this, "UMENG_CHANNEL", "");
			if (channel.equalsIgnoreCase(this.getString(R.string.channel_qq))) {
				String text = textView.getText().toString();
				text = text +"\n\n"+this.getString(R.string.social_channel_declare);
				textView.setText(text);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		final DisplayMetrics metrics = getResources().getDisplayMetrics();

		RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		llp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		int bottomdp = Utils.dpToPx(40.0F, this.getApplication().getResources());
		llp.setMargins(0, Utils.dpToPx(160.0F, this.getApplication().getResources()), 0, bottomdp);
	}

	
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
