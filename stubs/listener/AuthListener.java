// Stand-in for the carrier one-tap login SDK (rapid auth): the app's listener for the one-tap page
// (login button pressed, agreement box not ticked, page closed, token or error).
package listener;

import android.content.Context;

import org.json.JSONObject;

public interface AuthListener {
    /** The login button was pressed with the agreement ticked; the token request starts. */
    void onAuthSuccess(Context ctx, JSONObject result);

    /** The login button was pressed with the agreement box not ticked. */
    void onAuthFailure(Context ctx, JSONObject result);

    void onPageClosed();

    /** The token request finished (either way). */
    void onLoginResult(Context ctx, JSONObject result);

    void onLoginError(String msg);

    /** The phone number's one-tap token and its carrier ("mobile", "unicom", "telecom"). */
    void onTokenReceived(String token, String carrier);
}
