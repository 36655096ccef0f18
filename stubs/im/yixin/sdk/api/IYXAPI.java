package im.yixin.sdk.api;

/**
 * Stand-in for the Yixin SDK's API: only the members this app calls, which are none.
 */
public interface IYXAPI {
}
