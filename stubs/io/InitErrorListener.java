// Stand-in for the carrier one-tap login SDK (rapid auth): reports a failed init request.
package io;

import listener.InitResultListener;

import util.ErrorMessages;

public class InitErrorListener {
    private final InfoRequester requester;
    private final InitResultListener listener;

    public InitErrorListener(InfoRequester requester, InitResultListener listener) {
        this.requester = requester;
        this.listener = listener;
    }

    void onErrorResponse(int code, String msg) {
        listener.onFailure(ErrorMessages.create(code, msg));
    }
}
