/*
 * Registers a new account by email or mobile number with a password and a verification code.
 * register gets the password value from the sign helper with the channel and no timestamp. It then
 * signs deviceType, the ordered address slots and that value with the channel and an
 * offset-corrected timestamp, and posts the fields to the V3 register endpoint. parseResult maps
 * resultBodyObject to a UserToken.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;

import app.base.BaseApplication;

import com.mibetro.hiigge.base.utils.AppLog;
import com.mibetro.hiigge.intl.R;
import com.mibetro.key.MibetroKeyUtils;
import com.mibetro.midrive.base.model.UserToken;
import com.mibetro.midrive.base.service.BaseRequest;
import com.mibetro.midrive.base.service.SecureStorage;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import device.scan.LatencyReporter;

import listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUserRegistNew extends BaseRequest {

    private final static String TAG = ApiUserRegistNew.class.getSimpleName();

    public ApiUserRegistNew(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    /**
     * type 1 treats mobile as an email. code is sent as verifyCode but is not part of the
     * signature.
     */
    public void register(String mobile, int type, String pwd, String code) {
        long ets = System.currentTimeMillis() - LatencyReporter.INSTANCE.getTimeOffset();

        // This one value is used both in the signing string and as passWord, so the two always
        // match.
        String encryptedPwd = new MibetroKeyUtils().sign(BaseApplication.getInstance().getAppChannel(), null, pwd);

        // 签名
        StringBuilder signSb = new StringBuilder();
        // 固定值 deviceType
        signSb.append(BaseApplication.getInstance().getDeviceType());
        // 根据类型决定mobile，email的位置
        if (type == 1) {
            // Type 1 puts the address first and the literal null second, e.g. 5xnullP for device
            // type 5, address x and password value P; other types give 5nullxP.
            signSb.append(mobile);
            // 参数中没传的填null
            signSb.append("null");
        } else {
            // 参数中没传的填null
            signSb.append("null");
            signSb.append(mobile);
        }
        // The password value is appended after the two slots.
        signSb.append(encryptedPwd);
        String strSign = signSb.toString();
        // ets is signed here and sent as ts, so both come from the same reading.
        String sigStr = new MibetroKeyUtils().sign(BaseApplication.getInstance().getAppChannel(), ets, strSign);

        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("channel", BaseApplication.getInstance().getAppChannel());
            dataObject.put("deviceType", BaseApplication.getInstance().getDeviceType());
            // The body key must match the slot order used in the signature.
            if (type == 1) {
                dataObject.put("email", mobile);
            } else {
                dataObject.put("mobile", mobile);
            }
            // uuid is added only when the UUID-token feature is supported.
            if (BaseApplication.getInstance().isFeatureSupported("UUID-token")) {
                dataObject.put("uuid", SecureStorage.getInstance(mContext).getUuid());
            }
            dataObject.put("passWord", encryptedPwd);
            dataObject.put("verifyCode", code);
            dataObject.put("sig", sigStr);
            dataObject.put("ts", ets);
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
        getNetService().httpPost(baseUrl + "/accountApi/V3/userRegist", dataObject.toString(), this);
    }

    @Override
    public UserToken parseResult(JSONObject response) {
        Gson gson = new Gson();
        // With an empty resultBodyObject, Gson returns null.
        return gson.fromJson(response.optString("resultBodyObject"), UserToken.class);
    }
}
