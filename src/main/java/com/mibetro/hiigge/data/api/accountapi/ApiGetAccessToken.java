/*
 * Fetches a web access token for the signed-in user. query() uses the current interface's host
 * when the config chain is complete and the base_url string resource otherwise. It then posts a
 * bare token body to the get-access-token path with this request as the handler. parseResult()
 * builds the token from the reply.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;

import com.mibetro.hiigge.data.api.ApiConstants;
import com.mibetro.hiigge.data.network.WebAccessToken;
import com.mibetro.hiigge.intl.R;
import com.mibetro.midrive.base.model.TokenRequestBody;
import com.mibetro.midrive.base.service.BaseRequest;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;

import app.base.BaseApplication;
import listener.ResponseCallback;

import org.json.JSONObject;

/**
 * Posts only the token body. The reply's resultBodyObject is passed to GsonUtils.fromJson together with
 * WebAccessToken.class.
 */
public class ApiGetAccessToken extends BaseRequest {

    public ApiGetAccessToken(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void query() {
        TokenRequestBody body = new TokenRequestBody(mContext);
        String base_url;
        // Only a null anywhere in the chain triggers the fallback; a non-null host is used as
        // given.
        if (BaseApplication.getInstance().getAppConfigs() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() != null) {
            base_url = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        } else {
            base_url = StringUtils.getString(R.string.base_url);
        }
        getNetService().httpPost(base_url + ApiConstants.API_ACCOUNT_GET_ACCESS_TOKEN, body.toString(), this);
    }

    @Override
    public WebAccessToken parseResult(JSONObject response) {
        return GsonUtils.fromJson(response.optString("resultBodyObject"), WebAccessToken.class);
    }
}
