/*
 * Asks the server for a fresh link to the account's data download. query() posts a bare token body
 * to the refresh-download-url path. It uses the configured interface host when every part of that
 * config is non-null, and the base_url string resource otherwise. parseResult() reads the
 * refreshed record from the reply.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;

import com.mibetro.hiigge.data.api.ApiConstants;
import com.mibetro.hiigge.data.network.AccountDataDownload;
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
 * AccountDataDownload.class.
 */
public class ApiRefreshDownloadUrl extends BaseRequest {

    public ApiRefreshDownloadUrl(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void query() {
        TokenRequestBody body = new TokenRequestBody(mContext);
        String base_url;
        // Any null in the config chain switches to the string resource; the chosen host is used as
        // is.
        if (BaseApplication.getInstance().getAppConfigs() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() != null) {
            base_url = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        } else {
            base_url = StringUtils.getString(R.string.base_url);
        }
        // The path already starts with "/", so it is appended to the host directly.
        getNetService().httpPost(base_url + ApiConstants.API_REFRESH_DOWNLOAD_URL, body.toString(), this);
    }

    @Override
    public AccountDataDownload parseResult(JSONObject response) {

        return GsonUtils.fromJson(response.optString("resultBodyObject"), AccountDataDownload.class);
    }
}
