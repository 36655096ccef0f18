package im.yixin.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Yixin SDK's callback activity: only the members this app calls. On create it
 * hands the starting intent on as a response if the intent carries the response extra, and as a
 * request otherwise.
 */
public abstract class c extends Activity {
	private static final String EXTRA_RESPONSE = "yixin_response";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey(EXTRA_RESPONSE)) {
			a(new b_2());
		} else {
			a(new a_2());
		}
	}

	public abstract void a(a_2 req);

	public abstract void a(b_2 resp);

	/** The Yixin API of the app. */
	protected abstract d a();
}
