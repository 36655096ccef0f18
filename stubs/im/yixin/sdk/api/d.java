package im.yixin.sdk.api;

/**
 * Stand-in for the Yixin SDK's API: only the members this app calls. It takes the requests and
 * responses the Yixin app sends.
 */
public interface d {
	void a(a_2 req);

	void a(b_2 resp);
}
