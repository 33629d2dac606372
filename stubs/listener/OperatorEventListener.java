// Stand-in for the carrier one-tap login SDK (rapid auth): the events its operator layer reports to
// AuthManager.
package listener;

import android.content.Context;

import org.json.JSONObject;

public interface OperatorEventListener {
    void onAuthSuccess(Context ctx, JSONObject result);

    void onAuthFailure(Context ctx, JSONObject result);

    void onPageClosed();

    void onLoginResult(Context ctx, JSONObject result);

    void onPreLoginSuccess(String msg, int code);

    void onPreLoginFailure(String msg, int code);

    void onTokenReceived(String msg, int code);

    void onLoginError(String msg, int code);
}
