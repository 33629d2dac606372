// Stand-in for the carrier one-tap login SDK (rapid auth): its request queue, with the rapid-auth
// platform answered in process (no network): an init call signed with the app id gets the operator
// list the app may use; a badly signed one is refused. Answers arrive on the main thread, as the
// SDK's queue delivers them.
package io;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeMap;

import util.SignUtils;

public class NetRequestQueue {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    NetRequestQueue(Context context) {
        this.context = context;
    }

    public void add(final NetRequest request) {
        final JSONObject answer;
        try {
            answer = answer(request);
        } catch (JSONException e) {
            main.post(() -> request.fail(-1, e.getMessage()));
            return;
        }
        main.post(() -> request.deliver(answer));
    }

    private JSONObject answer(NetRequest request) throws JSONException {
        JSONObject body = request.body();
        JSONObject out = new JSONObject();
        if (!request.url.contains("/rapidauth/initialize")) {
            return out.put("code", 404).put("msg", "unknown path");
        }
        String appId = body.optString("appId");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appId", appId);
        map.put("expandparam", body.optString("expandparam"));
        map.put("systemType", String.valueOf(body.opt("systemType")));
        map.put("timeStamp", body.optString("timeStamp"));
        if (appId.isEmpty() || !SignUtils.signParams(map, appId, "utf-8").equals(body.optString("sign"))) {
            return out.put("code", 10001).put("msg", "sign error");
        }
        // type 2: the operator that AuthManager picks for one-tap login
        JSONArray operators = new JSONArray().put(new JSONObject().put("type", 2).put("appId", appId));
        return out.put("code", 0).put("operators", operators);
    }
}
