/*
 * Binds a mobile number to an account registered through a third-party channel. bindPhone() builds
 * a plain JSON body rather than a token body. It carries the channel, the registration token,
 * mobile, verify code, device uuid, a timestamp and a signature, and is posted to the bind-mobile
 * path. parseResult() deserializes the reply's resultBodyObject into a ThirdPartyUserToken and
 * returns it.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;
import android.text.TextUtils;

import com.mibetro.hiigge.base.utils.AppLog;
import com.mibetro.hiigge.data.api.ApiConstants;
import com.mibetro.hiigge.data.network.ThirdPartyUserToken;
import com.mibetro.hiigge.intl.R;
import com.mibetro.key.MibetroKeyUtils;
import com.mibetro.midrive.base.service.BaseRequest;
import com.mibetro.midrive.base.service.SecureStorage;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;

import app.base.BaseApplication;
import listener.ResponseCallback;
import device.scan.LatencyReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUserBindPhone extends BaseRequest {

    private static final String TAG = ApiUserBindPhone.class.getSimpleName();

    public ApiUserBindPhone(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void bindPhone(String mobile, String registToken, String verifyCode) {
        // The timestamp is phone time minus the offset kept by LatencyReporter: with a clock of
        // 1,000,000 ms and an offset of 200 it is 999,800. It is computed once so that the value
        // signed below and the ts sent are the same.
        long ts = System.currentTimeMillis() - LatencyReporter.INSTANCE.getTimeOffset();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel", BaseApplication.getInstance().getAppChannel());
            jsonObject.put("registToken", registToken);
            jsonObject.put("mobile", mobile);
            jsonObject.put("verifyCode", verifyCode);
            jsonObject.put("uuid", SecureStorage.getInstance(mContext).getUuid());
            // The signature covers the channel, the same ts, and the uuid followed by the channel.
            // Changing any of those fields without signing again makes sig disagree with the body.
            jsonObject.put("sig", new MibetroKeyUtils().sign(BaseApplication.getInstance().getAppChannel(), ts,
                    SecureStorage.getInstance(mContext).getUuid() + BaseApplication.getInstance().getAppChannel()));
            jsonObject.put("ts", ts);
        } catch (JSONException e) {
            AppLog.logErrorWithThrowable(TAG, e);
        }
        String base_url;
        if (BaseApplication.getInstance().getAppConfigs() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() != null) {
            base_url = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        } else {
            base_url = StringUtils.getString(R.string.base_url);
        }
        getNetService().httpPost(base_url + ApiConstants.API_USER_BIND_MOBILE, jsonObject.toString(), this);
    }

    @Override
    public ThirdPartyUserToken parseResult(JSONObject response) {
        ThirdPartyUserToken userToken =
                GsonUtils.fromJson(response.optString("resultBodyObject"), ThirdPartyUserToken.class);
        if (userToken != null && !TextUtils.isEmpty(userToken.getConfFileUrl())) {

        }
        return userToken;
    }
}
