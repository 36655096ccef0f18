package com.umeng.socialize.sso;

/**
 * Stand-in for the social SDK's registered sign-in handler, the type the handler look-up answers:
 * only the members this app calls.
 */
public abstract class ae extends UMSsoHandler {
}
