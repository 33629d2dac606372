/*
 * Logs a user in with a mobile number and verification code. Both login overloads build the same
 * body: channel, deviceType, mobile and code, plus uuid when the UUID-token feature is on, and
 * deviceToken when a pusher with a non-empty token exists. The three-argument overload also adds
 * an access token field. Both post to the V2 login endpoint with this object as the callback, and
 * parseResult turns resultBodyObject into a UserToken. No timestamp or signature is attached here.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;
import android.text.TextUtils;

import app.base.BaseApplication;

import com.mibetro.hiigge.base.utils.AppLog;
import com.mibetro.hiigge.intl.R;
import com.mibetro.midrive.base.model.UserToken;
import com.mibetro.midrive.base.service.IPusher;
import com.mibetro.midrive.base.service.BaseRequest;
import com.mibetro.midrive.base.service.SecureStorage;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;

import listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUserLogin extends BaseRequest {

    private final static String TAG = ApiUserLogin.class.getSimpleName();

    public ApiUserLogin(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void login(String mobile, String verifyCode) {
        JSONObject dataObject = new JSONObject();

        try {
            dataObject.put("channel", BaseApplication.getInstance().getAppChannel());
            dataObject.put("deviceType", BaseApplication.getInstance().getDeviceType());
            dataObject.put("mobile", mobile);
            dataObject.put("mobileVerifyCode", verifyCode);
            // uuid is added only when the app reports the UUID-token feature; otherwise the body
            // has no uuid key at all.
            if (BaseApplication.getInstance().isFeatureSupported("UUID-token")) {
                dataObject.put("uuid", SecureStorage.getInstance(mContext).getUuid());
            }
            // The pusher may be null or may have no token yet; in either case deviceToken is left
            // out.
            IPusher pusher = BaseApplication.getInstance().getPusher();
            if (pusher != null && !TextUtils.isEmpty(pusher.getDeviceToken())) {
                dataObject.put("deviceToken", pusher.getDeviceToken());
            }
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with the fields added so
            // far.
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

        // This is the same endpoint the three-argument overload posts to.
        getNetService().httpPost(baseUrl + "/accountApi/V2/userLogin", dataObject.toString(), this);
    }

    @Override
    public UserToken parseResult(JSONObject response) {
        // With no resultBodyObject the text is empty, and Gson returns null for empty input, so
        // callers can receive null here instead of a token.
        return GsonUtils.fromJson(response.optString("resultBodyObject"), UserToken.class);
    }

    /**
     * Works like the two-argument login but adds the given access token. A null token makes put
     * remove that key, so the body then matches the other overload.
     */
    public void login(String mobile, String verifyCode, String accessToken) {
        JSONObject dataObject = new JSONObject();

        try {
            dataObject.put("channel", BaseApplication.getInstance().getAppChannel());
            dataObject.put("deviceType", BaseApplication.getInstance().getDeviceType());
            dataObject.put("xiaomiAccessToken", accessToken);
            dataObject.put("mobile", mobile);
            dataObject.put("mobileVerifyCode", verifyCode);
            if (BaseApplication.getInstance().isFeatureSupported("UUID-token")) {
                dataObject.put("uuid", SecureStorage.getInstance(mContext).getUuid());
            }
            // Follows the same optional deviceToken rule as the first overload.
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

        getNetService().httpPost(baseUrl + "/accountApi/V2/userLogin", dataObject.toString(), this);
    }
}
