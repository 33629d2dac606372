// Stand-in for the carrier one-tap login SDK (rapid auth): turns the platform's init answer into an
// InitResultBean for the init listener.
package io;

import listener.InitResultListener;

import org.json.JSONObject;

import util.ErrorMessages;

public class InitResponseListener {
    private final InfoRequester requester;
    private final InitResultListener listener;

    public InitResponseListener(InfoRequester requester, InitResultListener listener) {
        this.requester = requester;
        this.listener = listener;
    }

    void onResponse(JSONObject response) {
        int code = response.optInt("code", -1);
        if (code == 0) {
            listener.onSuccess(InitResultBean.parse(response));
        } else {
            listener.onFailure(ErrorMessages.create(code, response.optString("msg")));
        }
    }
}
