package com.umeng.socialize.bean;

/**
 * Stand-in for the social SDK's share platforms: only the members this app calls.
 */
public enum SHARE_MEDIA {
	YIXIN_CIRCLE
}
