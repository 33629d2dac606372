// Stand-in for the carrier one-tap login SDK (rapid auth): the platform's init answer, the operators
// the app may use.
package io;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class InitResultBean {
    public List<OperatorBean> operators;

    public static class OperatorBean {
        public int type;
        public String appId;
    }

    static InitResultBean parse(JSONObject o) {
        JSONArray list = o.optJSONArray("operators");
        InitResultBean bean = new InitResultBean();
        if (list != null) {
            bean.operators = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                OperatorBean op = new OperatorBean();
                op.type = item.optInt("type");
                op.appId = item.optString("appId");
                bean.operators.add(op);
            }
        }
        return bean;
    }
}
