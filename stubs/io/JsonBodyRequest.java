// Stand-in for the carrier one-tap login SDK (rapid auth): a JSON POST to its platform.
package io;

import org.json.JSONObject;

public class JsonBodyRequest extends NetRequest {
    private final JSONObject body;
    private final InitResponseListener listener;
    private final InitErrorListener errorListener;

    public JsonBodyRequest(String url, JSONObject body, InitResponseListener listener, InitErrorListener errorListener) {
        super(url);
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    JSONObject body() {
        return body;
    }

    @Override
    void deliver(JSONObject response) {
        listener.onResponse(response);
    }

    @Override
    void fail(int code, String msg) {
        errorListener.onErrorResponse(code, msg);
    }
}
