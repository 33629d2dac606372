// Stand-in for the carrier one-tap login SDK (rapid auth): exchanges the carrier's token for the
// app's one-tap token at the rapid-auth platform, answered in process: the request must be signed for
// the app id and operator; the answer names the carrier of the operator type.
package io;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import util.ErrorMessages;
import util.SignUtils;

public class LoginTokenRequester {
    public void request(String appId, String requestJson, String sign, String operatorType, final LoginTokenListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String token;
        try {
            token = new JSONObject(requestJson).optString("token");
        } catch (Exception e) {
            token = "";
        }
        final String carrier = carrierOf(operatorType);
        if (!SignUtils.signToken(appId, operatorType).equals(sign) || token.isEmpty() || carrier == null) {
            main.post(() -> listener.onError(ErrorMessages.create(60003, "token exchange refused")));
            return;
        }
        final String appToken = token;
        main.post(() -> listener.onToken(appToken, carrier));
    }

    /** The platform's operator types: 1 telecom, 2 mobile, 3 unicom. */
    private static String carrierOf(String operatorType) {
        if ("1".equals(operatorType)) {
            return "telecom";
        } else if ("2".equals(operatorType)) {
            return "mobile";
        } else if ("3".equals(operatorType)) {
            return "unicom";
        }
        return null;
    }
}
