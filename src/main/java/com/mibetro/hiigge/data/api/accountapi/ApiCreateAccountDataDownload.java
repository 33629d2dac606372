/*
 * Asks the server to start preparing a download of the account's data. query() takes the host from
 * the current interface config when it and its parts are non-null, and from the base_url string
 * resource otherwise. It then appends the create path and posts with this request as the handler.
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
public class ApiCreateAccountDataDownload extends BaseRequest {

    public ApiCreateAccountDataDownload(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    /**
     * Takes no arguments, so the body holds only what TokenRequestBody builds from the context.
     */
    public void query() {
        TokenRequestBody body = new TokenRequestBody(mContext);
        String base_url;
        if (BaseApplication.getInstance().getAppConfigs() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() != null) {
            base_url = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        } else {
            base_url = StringUtils.getString(R.string.base_url);
        }
        // The path comes from ApiConstants and is joined to the host with no separator added.
        getNetService().httpPost(base_url + ApiConstants.API_CREATE_ACCOUNT_DATA_DOWNLOAD, body.toString(), this);
    }

    @Override
    public AccountDataDownload parseResult(JSONObject response) {

        return GsonUtils.fromJson(response.optString("resultBodyObject"), AccountDataDownload.class);
    }
}
