/*
 * Logs in with a password for either an email address or a mobile number. login first passes the
 * password through the sign helper with the channel and no timestamp. It then signs deviceType,
 * the ordered address slots and that password value with the channel and an offset-corrected
 * timestamp, and posts the fields with sig and ts to the V3 password login endpoint. parseResult
 * maps resultBodyObject to a UserToken with a new Gson.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;
import android.text.TextUtils;

import app.base.BaseApplication;

import com.mibetro.hiigge.base.utils.AppLog;
import com.mibetro.hiigge.intl.R;
import com.mibetro.key.MibetroKeyUtils;
import com.mibetro.midrive.base.model.UserToken;
import com.mibetro.midrive.base.service.IPusher;
import com.mibetro.midrive.base.service.BaseRequest;
import com.mibetro.midrive.base.service.SecureStorage;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import device.scan.LatencyReporter;

import listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUserLoginNew extends BaseRequest {

    private final static String TAG = ApiUserLoginNew.class.getSimpleName();

    public ApiUserLoginNew(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void login(String mobile, int type, String pwd) {
        long ets = System.currentTimeMillis() - LatencyReporter.INSTANCE.getTimeOffset();

        // Computed once and used twice, in the signing string and as the passWord field. Both
        // places must carry the same value.
        String encryptedPwd = new MibetroKeyUtils().sign(BaseApplication.getInstance().getAppChannel(), null, pwd);

        // 签名
        StringBuilder signSb = new StringBuilder();
        // 固定值 deviceType
        signSb.append(BaseApplication.getInstance().getDeviceType());
        // 根据类型决定mobile，email的位置
        if (type == 1) {
            // Type 1 puts the address first and the literal null second; other types reverse this.
            // With device type 5, address x and password value P, the string is 5xnullP or
            // 5nullxP.
            signSb.append(mobile);
            // 参数中没传的填null
            signSb.append("null");
        } else {
            // 参数中没传的填null
            signSb.append("null");
            signSb.append(mobile);
        }
        // The password value always comes last, after the two slots.
        signSb.append(encryptedPwd);
        String strSign = signSb.toString();
        // The signature uses the same ets that is sent as ts.
        String sigStr = new MibetroKeyUtils().sign(BaseApplication.getInstance().getAppChannel(), ets, strSign);

        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("channel", BaseApplication.getInstance().getAppChannel());
            dataObject.put("deviceType", BaseApplication.getInstance().getDeviceType());
            // The body key must match the slot order used in the signature above.
            if (type == 1) {
                dataObject.put("email", mobile);
            } else {
                dataObject.put("mobile", mobile);
            }
            dataObject.put("passWord", encryptedPwd);
            dataObject.put("sig", sigStr);
            dataObject.put("ts", ets);
            // uuid is sent only when the UUID-token feature is supported.
            if (BaseApplication.getInstance().isFeatureSupported("UUID-token")) {
                dataObject.put("uuid", SecureStorage.getInstance(mContext).getUuid());
            }
            IPusher pusher = BaseApplication.getInstance().getPusher();
            if (pusher != null && !TextUtils.isEmpty(pusher.getDeviceToken())) {
                dataObject.put("deviceToken", pusher.getDeviceToken());
            }
        } catch (JSONException e) {
            AppLog.logErrorWithThrowable(TAG, e);
        }

        String baseUrl;
        if (BaseApplication.getInstance().getAppConfigs() == null || BaseApplication.getInstance().getAppConfigs().getCurrentInterface() == null
                || BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() == null) {
            baseUrl = StringUtils.getString(R.string.base_url);
        } else {
            baseUrl = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        }

        getNetService().httpPost(baseUrl + "/accountApi/V3/userLoginPwd", dataObject.toString(), this);
    }

    @Override
    public UserToken parseResult(JSONObject response) {
        // Gson returns null when resultBodyObject is missing and the text is empty.
        Gson gson = new Gson();
        return gson.fromJson(response.optString("resultBodyObject"), UserToken.class);
    }
}
