package im.yixin.sdk.api;

import android.os.Bundle;

/**
 * Stand-in for the Yixin SDK's response from the Yixin app: only the members this app calls. It
 * carries the extras of the intent that started the callback activity.
 */
public class b_2 {
	public final Bundle extras;

	public b_2(Bundle extras) {
		this.extras = extras;
	}
}
