package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the social SDK's shared configuration: only the members this app calls. Sign-in is
 * not rebuilt, so no sign-in handler is ever registered.
 */
public class SocializeConfig {
	private static final SocializeConfig config = new SocializeConfig();

	/** The shared configuration. */
	public static SocializeConfig getSocializeConfig() {
		return config;
	}

	/**
	 * The platform of the share under way. Shares go through the platform's share chooser here,
	 * so none is ever picked and this is null.
	 */
	public static SHARE_MEDIA getSelectedPlatfrom() {
		return null;
	}

	/** The handler registered under the request code: none is, so this is null. */
	public UMSsoHandler getSsoHandler(int code) {
		return null;
	}
}
