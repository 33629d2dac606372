/*
 * Sends a verification code to either an email address or a mobile number. verify builds a signing
 * string whose layout depends on type and signs it with the channel and an offset-corrected
 * timestamp. It then takes a lang tag from the current locale and posts channel, deviceType, the
 * send type, the address, lang, sig, ts and uuid to the V3 send endpoint. parseResult returns
 * resultBodyObject as text.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;
import android.text.TextUtils;

import app.base.BaseApplication;

import com.mibetro.hiigge.base.utils.AppLog;
import com.mibetro.hiigge.intl.R;
import com.mibetro.key.MibetroKeyUtils;
import com.mibetro.midrive.base.service.BaseRequest;
import com.mibetro.midrive.base.service.SecureStorage;
import com.blankj.utilcode.util.StringUtils;

import device.scan.LatencyReporter;

import java.util.Locale;

import listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUserGetVerifyCodeNew extends BaseRequest {

    private final static String TAG = ApiUserGetVerifyCodeNew.class.getSimpleName();

    public ApiUserGetVerifyCodeNew(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    /**
     * type selects the field: 1 means the value in mobile is an email. sendType goes into the
     * body's type field unchanged.
     */
    public void verify(String mobile, int type, int sendType) {
        long ets = System.currentTimeMillis() - LatencyReporter.INSTANCE.getTimeOffset();

        // 签名
        StringBuilder signSb = new StringBuilder();
        // 固定值 deviceType
        signSb.append(BaseApplication.getInstance().getDeviceType());
        // 根据类型决定mobile，email的位置
        if (type == 1) {
            signSb.append(mobile);
            // 参数中没传的填null
            signSb.append("null");
        } else {
            // 参数中没传的填null
            signSb.append("null");
            // Any other type reverses the slots, so device type 5 and number 123 give 5null123.
            signSb.append(mobile);
        }
        String strSign = signSb.toString();
        // The signature covers the channel, ets and the slot string. The same ets is written to ts
        // below, so the two must stay paired.
        String sigStr = new MibetroKeyUtils().sign(BaseApplication.getInstance().getAppChannel(), ets, strSign);

        // lang is the language alone, or the language, an underscore and the country when a
        // country is set, e.g. en or en_US.
        Locale locale = mContext.getResources().getConfiguration().locale;
        StringBuilder langSb = new StringBuilder();
        langSb.append(locale.getLanguage());
        if (!TextUtils.isEmpty(locale.getCountry())) {
            langSb.append("_");
            langSb.append(locale.getCountry());
        }

        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("channel", BaseApplication.getInstance().getAppChannel());
            dataObject.put("deviceType", BaseApplication.getInstance().getDeviceType());
            dataObject.put("type", sendType);
            // The body key matches the slot chosen for the signature. Changing one without the
            // other makes sig cover a different layout from the fields that are sent.
            if (type == 1) {
                dataObject.put("email", mobile);
            } else {
                dataObject.put("mobile", mobile);
            }
            dataObject.put("lang", langSb.toString());
            dataObject.put("sig", sigStr);
            dataObject.put("ts", ets);
            dataObject.put("uuid", SecureStorage.getInstance(mContext).getUuid());
        } catch (JSONException e) {
            // A failed put is only logged, and the partial body is still posted.
            AppLog.logErrorWithThrowable(TAG, e);
        }

        String baseUrl;
        // Uses the base_url resource when configs, the current interface or its host is null, and
        // the configured host otherwise.
        if (BaseApplication.getInstance().getAppConfigs() == null || BaseApplication.getInstance().getAppConfigs().getCurrentInterface() == null
                || BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() == null) {
            baseUrl = StringUtils.getString(R.string.base_url);
        } else {
            baseUrl = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        }
        getNetService().httpPost(baseUrl + "/accountApi/V3/sendUserVerifyCode", dataObject.toString(), this);
    }

    @Override
    public String parseResult(JSONObject response) {
        // An absent key yields an empty string, never null.
        return response.optString("resultBodyObject");
    }
}
