package im.yixin.sdk.api;

/**
 * Stand-in for the Yixin SDK's request from the Yixin app: only the members this app calls.
 */
public class BaseReq {
}
