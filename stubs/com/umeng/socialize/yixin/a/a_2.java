package com.umeng.socialize.yixin.a;

import com.umeng.socialize.sso.ae;

import im.yixin.sdk.api.d;

/**
 * Stand-in for the social SDK's Yixin handler: only the members this app calls.
 */
public abstract class a_2 extends ae {
	/** The Yixin API. None is linked into this build, so this is null. */
	public static d l() {
		return null;
	}

	/** Takes the requests and responses the Yixin app sends to this handler. */
	public abstract d k();
}
