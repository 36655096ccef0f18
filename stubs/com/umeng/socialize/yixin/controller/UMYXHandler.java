package com.umeng.socialize.yixin.controller;

import com.umeng.socialize.sso.UMSsoHandler;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.IYXAPICallbackEventHandler;

/**
 * Stand-in for the social SDK's Yixin handler: only the members this app calls.
 */
public abstract class UMYXHandler extends UMSsoHandler {
	/** The Yixin API. None is linked into this build, so this is null. */
	public static IYXAPI getYXAPI() {
		return null;
	}

	/** Takes the requests and responses the Yixin app sends to this handler. */
	public abstract IYXAPICallbackEventHandler getEventHandler();
}
