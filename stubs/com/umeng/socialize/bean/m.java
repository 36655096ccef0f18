package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.ae;

/**
 * Stand-in for the social SDK's shared configuration: only the members this app calls. Sign-in is
 * not rebuilt, so no sign-in handler is ever registered.
 */
public class m {
	private static final m config = new m();

	/** The shared configuration. */
	public static m b() {
		return config;
	}

	/**
	 * The platform of the share under way. Shares go through the platform's share chooser here,
	 * so none is ever picked and this is null.
	 */
	public static h o() {
		return null;
	}

	/** The handler registered under the request code: none is, so this is null. */
	public ae a(int code) {
		return null;
	}

	/** The handler registered under the request code: none is, so this is null. */
	public UMSsoHandler getSsoHandler(int code) {
		return null;
	}
}
