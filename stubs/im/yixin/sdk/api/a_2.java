package im.yixin.sdk.api;

import android.os.Bundle;

/**
 * Stand-in for the Yixin SDK's request from the Yixin app: only the members this app calls. It
 * carries the extras of the intent that started the callback activity.
 */
public class a_2 {
	public final Bundle extras;

	public a_2(Bundle extras) {
		this.extras = extras;
	}
}
