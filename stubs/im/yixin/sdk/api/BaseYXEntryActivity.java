package im.yixin.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Yixin SDK's callback activity: only the members this app calls. On create it
 * hands the starting intent on as a response if the intent carries the response extra, and as a
 * request otherwise.
 */
public abstract class BaseYXEntryActivity extends Activity {
	private static final String EXTRA_RESPONSE = "yixin_response";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey(EXTRA_RESPONSE)) {
			onResp(new BaseResp());
		} else {
			onReq(new BaseReq());
		}
	}

	public abstract void onReq(BaseReq req);

	public abstract void onResp(BaseResp resp);

	/** The Yixin API of the app. */
	protected abstract IYXAPI getIYXAPI();
}
