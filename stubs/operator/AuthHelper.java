// Stand-in for the carrier one-tap login SDK's operator layer: reads the SIM of this device (operator
// code and line number from TelephonyManager), pre-logs in with its masked number, shows the one-tap
// page from the app's AuthPageConfig and, when the box is ticked and the button pressed, issues the
// carrier token for that number (one token per number).
package operator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.AuthPageConfig;
import listener.OperatorEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;

import util.ErrorMessages;

public class AuthHelper {
    private static AuthHelper instance;

    private final Context context;
    private OperatorEventListener callback;
    private Dialog page;

    private AuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AuthHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new AuthHelper(ctx);
        }
        return instance;
    }

    public void setCallback(OperatorEventListener callback) {
        this.callback = callback;
    }

    private TelephonyManager telephony(Context ctx) {
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** operatortype: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none; networktype: 1 with a ready SIM, else 0. */
    public JSONObject getNetworkInfo(Context ctx) {
        TelephonyManager tm = telephony(ctx);
        String op = tm == null ? "" : String.valueOf(tm.getSimOperator());
        String type;
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                type = "1";
                break;
            case "46001": case "46006": case "46009":
                type = "2";
                break;
            case "46003": case "46005": case "46011":
                type = "3";
                break;
            default:
                type = "0";
        }
        JSONObject o = new JSONObject();
        try {
            o.put("operatortype", type);
            o.put("networktype", tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? "1" : "0");
        } catch (JSONException ignored) {
        }
        return o;
    }

    private String lineNumber(Context ctx) {
        try {
            TelephonyManager tm = telephony(ctx);
            String n = tm == null ? null : tm.getLine1Number();
            return n == null || n.isEmpty() ? null : n;
        } catch (SecurityException e) {
            return null;
        }
    }

    private static String masked(String number) {
        if (number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    public void preLogin(Activity activity) {
        String number = lineNumber(activity);
        if (number == null) {
            callback.onPreLoginFailure(ErrorMessages.create(81011, "no phone number on this SIM"), -1);
            return;
        }
        JSONObject o = new JSONObject();
        try {
            o.put("securityphone", masked(number));
        } catch (JSONException ignored) {
        }
        // 2: the pre-login state that AuthManager.login expects
        callback.onPreLoginSuccess(o.toString(), 2);
    }

    public void showAuthPage(final Activity activity, AuthPageConfig config) {
        final String number = lineNumber(activity);
        if (number == null) {
            callback.onLoginError(ErrorMessages.create(81011, "no phone number on this SIM"), -1);
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        View custom = config.getCustomView();
        if (custom != null) {
            if (custom.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            root.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        TextView numberView = new TextView(activity);
        numberView.setText(masked(number));
        root.addView(numberView);
        final CheckBox agree = new CheckBox(activity);
        agree.setChecked(config.isCheckboxChecked());
        agree.setText(config.getProtocolText());
        root.addView(agree);
        Button login = new Button(activity);
        login.setText(config.getLoginBtnText());
        root.addView(login);
        page = new Dialog(activity);
        page.setContentView(root);
        page.setOnCancelListener(d -> callback.onPageClosed());
        login.setOnClickListener(v -> {
            JSONObject o = new JSONObject();
            if (!agree.isChecked()) {
                callback.onAuthFailure(activity, o);
                return;
            }
            callback.onAuthSuccess(activity, o);
            callback.onTokenReceived("{\"token\":\"" + tokenOf(number) + "\"}", 2);
            callback.onLoginResult(activity, o);
        });
        page.show();
    }

    private static String tokenOf(String number) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("carrier:" + number).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void quitAuthPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }
}
