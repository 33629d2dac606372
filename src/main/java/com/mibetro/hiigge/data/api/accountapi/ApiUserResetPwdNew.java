/*
 * Resets the password of an email or mobile account using a verification code. reset stores the
 * password value from the sign helper in mPasswordMd5. It then signs deviceType, the ordered
 * address slots and that value with the channel and an offset-corrected timestamp, adds the
 * current user token when there is one, and posts to the V3 change password endpoint. parseResult
 * returns resultBodyObject as text.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;

import app.base.BaseApplication;

import com.mibetro.hiigge.base.utils.AppLog;
import com.mibetro.hiigge.intl.R;
import com.mibetro.key.MibetroKeyUtils;
import com.mibetro.midrive.base.service.BaseRequest;
import com.mibetro.midrive.base.service.SecureStorage;
import com.blankj.utilcode.util.StringUtils;

import device.scan.LatencyReporter;

import listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUserResetPwdNew extends BaseRequest {

    private final static String TAG = ApiUserResetPwdNew.class.getSimpleName();

    /**
     * Holds the value from the latest reset call; each call overwrites it, and only reset reads
     * it.
     */
    private String mPasswordMd5;

    public ApiUserResetPwdNew(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void reset(String mobile, int type, String pwd, String code) {
        long ets = System.currentTimeMillis() - LatencyReporter.INSTANCE.getTimeOffset();

        mPasswordMd5 = new MibetroKeyUtils().sign(BaseApplication.getInstance().getAppChannel(), null, pwd);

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
        // The same stored value is appended here and sent as passWord below.
        signSb.append(mPasswordMd5);
        String strSign = signSb.toString();
        // The signature uses the same ets that is sent as ts.
        String sigStr = new MibetroKeyUtils().sign(BaseApplication.getInstance().getAppChannel(), ets, strSign);

        JSONObject dataObject = new JSONObject();

        try {
            // token is added only when a user token exists, so a reset while signed out is sent
            // without it.
            if (BaseApplication.getInstance().getUserToken() != null) {
                dataObject.put("token", BaseApplication.getInstance().getUserToken().getToken());
            }

            dataObject.put("channel", BaseApplication.getInstance().getAppChannel());
            dataObject.put("deviceType", BaseApplication.getInstance().getDeviceType());
            // The body key must follow the slot order used for the signature.
            if (type == 1) {
                dataObject.put("email", mobile);
            } else {
                dataObject.put("mobile", mobile);
            }
            dataObject.put("passWord", mPasswordMd5);
            dataObject.put("verifyCode", code);
            dataObject.put("sig", sigStr);
            dataObject.put("ts", ets);
            dataObject.put("uuid", SecureStorage.getInstance(mContext).getUuid());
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

        getNetService().httpPost(baseUrl + "/accountApi/V3/changePwd", dataObject.toString(), this);
    }

    @Override
    public String parseResult(JSONObject response) {
        // An absent key yields an empty string, never null.
        return response.optString("resultBodyObject");
    }
}
