package im.yixin.sdk.api;

/**
 * Stand-in for the Yixin SDK's callback handler: only the members this app calls. It takes the
 * requests and responses the Yixin app sends.
 */
public interface IYXAPICallbackEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
