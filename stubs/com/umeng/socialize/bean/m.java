package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.ae;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the social SDK's shared configuration: only the members this app calls. It keeps
 * the sign-in handlers registered under their request codes.
 */
public class m {
	private static final m config = new m();
	private final Map<Integer, ae> handlers = new HashMap<Integer, ae>();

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

	/** Registers the handler under the request code. */
	public void a(int code, ae handler) {
		handlers.put(code, handler);
	}

	/** The handler registered under the request code, or null. */
	public ae a(int code) {
		return handlers.get(code);
	}

	/** The handler registered under the request code, or null. */
	public UMSsoHandler getSsoHandler(int code) {
		return handlers.get(code);
	}
}
