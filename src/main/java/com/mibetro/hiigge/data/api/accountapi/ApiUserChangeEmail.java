/*
 * Changes the signed-in account's email address. changeEmail() adds the new email, the verify code
 * and the device type to a token body, resolves the host from the current interface config or the
 * base_url string resource, and posts to the change-email path. parseResult() returns true without
 * reading the reply.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;

import com.mibetro.hiigge.data.api.ApiConstants;
import com.mibetro.hiigge.intl.R;
import com.mibetro.midrive.base.model.TokenRequestBody;
import com.mibetro.midrive.base.service.BaseRequest;
import com.blankj.utilcode.util.StringUtils;

import app.base.BaseApplication;
import listener.ResponseCallback;

import org.json.JSONObject;

public class ApiUserChangeEmail extends BaseRequest {
    public ApiUserChangeEmail(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void changeEmail(String email, String verifyCode) {
        TokenRequestBody body = new TokenRequestBody(mContext);
        body.addParam("email", email);
        body.addParam("verifyCode", verifyCode);
        body.addParam("deviceType",BaseApplication.getInstance().getDeviceType());
        String base_url;
        // Only a null config, interface or host selects the string resource; a non-null host is
        // used as given.
        if (BaseApplication.getInstance().getAppConfigs() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() != null) {
            base_url = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        } else {
            base_url = StringUtils.getString(R.string.base_url);
        }
        getNetService().httpPost(base_url + ApiConstants.API_USER_CHANGE_EMAIL, body.toString(), this);
    }

    @Override
    public Boolean parseResult(JSONObject response) {

        return true;
    }
}
