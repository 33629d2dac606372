/*
 * Requests a verification code for a mobile number: verify builds a JSON body with channel, an
 * offset-corrected timestamp, device uuid, the number and a signature, picks the host, and posts
 * the body with this object as the callback. parseResult then returns the raw resultBodyObject
 * text.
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

import org.json.JSONObject;

public class ApiUserGetVerifyCode extends BaseRequest {

    private final static String TAG = ApiUserGetVerifyCode.class.getSimpleName();

    public ApiUserGetVerifyCode(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void verify(String mobile) {
        // Current time minus the offset from LatencyReporter. This one reading feeds ts, the text
        // timestamp and the signature, so all three must stay equal.
        long ets = System.currentTimeMillis() - LatencyReporter.INSTANCE.getTimeOffset();

        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("channel", BaseApplication.getInstance().getAppChannel());
            dataObject.put("ts", ets);
            dataObject.put("uuid", SecureStorage.getInstance(mContext).getUuid());
            dataObject.put("mobile", mobile);
            dataObject.put("type", "1");
            dataObject.put("newDeviceType", 74);
            dataObject.put("timestamp", String.valueOf(ets));
            // Signed over 0L, the timestamp and the number. Unlike the other account requests, the
            // channel is not passed to the sign helper here.
            dataObject.put("sign", new MibetroKeyUtils().sign(0L, ets, mobile));
        } catch (Exception e) {
            // A failed put is only logged, and the body is still posted with whatever fields were
            // added before it.
            AppLog.logErrorWithThrowable(TAG, e);
        }

        String baseUrl;
        // Falls back to the base_url string resource when configs, the current interface or its
        // host is null; otherwise the configured host is used as it is.
        if (BaseApplication.getInstance().getAppConfigs() == null || BaseApplication.getInstance().getAppConfigs().getCurrentInterface() == null
                || BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() == null) {
            baseUrl = StringUtils.getString(R.string.base_url);
        } else {
            baseUrl = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        }

        getNetService().httpPost(baseUrl + "/accountApi/V2/userGetVerifyCodeWithDeviceType", dataObject.toString(), this);
    }

    @Override
    public String parseResult(JSONObject response) {
        // optString gives an empty string when the key is absent, so this never returns null.
        return response.optString("resultBodyObject");
    }
}
