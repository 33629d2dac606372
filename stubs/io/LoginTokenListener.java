// Stand-in for the carrier one-tap login SDK (rapid auth): hands the exchanged phone-number token
// (or the exchange error) to the app's listener that AuthManager holds.
package io;

import app.auth.AuthManager;

public class LoginTokenListener {
    private final AuthManager manager;

    public LoginTokenListener(AuthManager manager) {
        this.manager = manager;
    }

    void onToken(String token, String carrier) {
        if (manager.callback != null) {
            manager.callback.onTokenReceived(token, carrier);
        }
    }

    void onError(String msg) {
        if (manager.callback != null) {
            manager.callback.onLoginError(msg);
        }
    }
}
