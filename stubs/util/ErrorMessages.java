// Stand-in for the carrier one-tap login SDK (rapid auth): its error texts, a JSON object of code and message.
package util;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String create(int code, String msg) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
