// Stand-in for the carrier one-tap login SDK (rapid auth): a request to its platform.
package io;

import org.json.JSONObject;

public abstract class NetRequest {
    public final String url;
    public RequestRetryPolicy retryPolicy;

    protected NetRequest(String url) {
        this.url = url;
    }

    abstract JSONObject body();

    abstract void deliver(JSONObject response);

    abstract void fail(int code, String msg);
}
