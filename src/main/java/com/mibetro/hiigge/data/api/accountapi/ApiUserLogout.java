/*
 * Logs the user out by posting a TokenRequestBody built from the context to the V3 logout
 * endpoint. parseResult ignores the response body and always returns TRUE.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;

import app.base.BaseApplication;

import com.mibetro.hiigge.intl.R;
import com.mibetro.midrive.base.model.TokenRequestBody;
import com.mibetro.midrive.base.service.BaseRequest;
import com.blankj.utilcode.util.StringUtils;

import listener.ResponseCallback;

import org.json.JSONObject;

/**
 * 用户注销请求类
 */
public class ApiUserLogout extends BaseRequest {

    public ApiUserLogout(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void logout() {
        String baseUrl;
        // Uses the base_url resource when configs, the current interface or its host is null;
        // otherwise it uses the configured host.
        if (BaseApplication.getInstance().getAppConfigs() == null || BaseApplication.getInstance().getAppConfigs().getCurrentInterface() == null
                || BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() == null) {
            baseUrl = StringUtils.getString(R.string.base_url);
        } else {
            baseUrl = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        }
        getNetService().httpPost(baseUrl + "/accountApi/V3/userLogOut", new TokenRequestBody(mContext).toString(), this);
    }

    @Override
    public Boolean parseResult(JSONObject response) {
        // Any response that reaches parsing counts as success, and its content is never read.
        return Boolean.TRUE;
    }
}
