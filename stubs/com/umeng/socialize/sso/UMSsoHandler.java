package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the social SDK's sign-in handler: only the members this app calls.
 */
public abstract class UMSsoHandler {
	/** Takes the result of the sign-in activity started under the request code. */
	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
