/*
 * Completes a registration that began with an outside sign-in, identified by registToken and the
 * numeric thirdType. registerWith3rdParty signs the device uuid joined to the channel with the
 * channel and an offset-corrected timestamp, and passes the password through the sign helper only
 * when one is given. It posts channel, uuid, the register type, password, token, sig and ts to the
 * channel oauth register endpoint, and parseResult maps resultBodyObject to a UserToken.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;
import android.text.TextUtils;

import app.base.BaseApplication;

import com.mibetro.hiigge.base.utils.AppLog;
import com.mibetro.hiigge.intl.R;
import com.mibetro.key.MibetroKeyUtils;
import com.mibetro.midrive.base.model.UserToken;
import com.mibetro.midrive.base.service.BaseRequest;
import com.mibetro.midrive.base.service.SecureStorage;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;

import device.scan.LatencyReporter;

import listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUserRegistWith3rdParty extends BaseRequest {

    private final static String TAG = ApiUserRegistWith3rdParty.class.getSimpleName();

    public ApiUserRegistWith3rdParty(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void registerWith3rdParty(String registToken, int thirdType, String pwd) {

        long ets = System.currentTimeMillis() - LatencyReporter.INSTANCE.getTimeOffset();

        // An empty password is sent as the empty string without going through the sign helper. A
        // null one removes the password key, since put with null removes it.
        String encryptedPwd = pwd;
        if (!TextUtils.isEmpty(pwd)) {
            encryptedPwd = new MibetroKeyUtils().sign(BaseApplication.getInstance().getAppChannel(), null, pwd);
        }

        // 签名
        StringBuilder signSb = new StringBuilder();
        // The signing string is the uuid followed directly by the channel, e.g. u1 and ch give
        // u1ch. It holds no device type, address or password.
        signSb.append("");
        signSb.append(SecureStorage.getInstance(mContext).getUuid() + BaseApplication.getInstance().getAppChannel());
        String strSign = signSb.toString();
        // The ets signed here is the one sent as ts.
        String sigStr = new MibetroKeyUtils().sign(BaseApplication.getInstance().getAppChannel(), ets, strSign);

        JSONObject dataObject = new JSONObject();
        try {            // 渠道标识
            dataObject.put("channel", BaseApplication.getInstance().getAppChannel());
            dataObject.put("uuid", SecureStorage.getInstance(mContext).getUuid());
            // The password key here is lower-case password, not passWord as in the other account
            // requests.
            dataObject.put("oauthRegistType", thirdType);
            dataObject.put("password", encryptedPwd);
            dataObject.put("registToken", registToken);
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
        getNetService().httpPost(baseUrl + "/accountApi/channel/oauthRegist", dataObject.toString(), this);
    }

    @Override
    public UserToken parseResult(JSONObject response) {
        // An empty resultBodyObject makes Gson return null, and that null is returned as it is.
        UserToken userToken = GsonUtils.fromJson(response.optString("resultBodyObject"), UserToken.class);
        if (userToken != null && !TextUtils.isEmpty(userToken.getConfFileUrl())) {
        }
        return userToken;
    }
}
