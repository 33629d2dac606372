/*
 * Asks the server to withdraw a pending account closure. query() posts a bare token body to the
 * close-account-cancel path. It uses the configured interface host when the config, interface and
 * host are all non-null, and the base_url string resource otherwise.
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

public class ApiCloseAccountCancel extends BaseRequest {

    public ApiCloseAccountCancel(Context context, ResponseCallback listener) {
        super(context, listener);
    }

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
        getNetService().httpPost(base_url + ApiConstants.API_CLOSE_ACCOUNT_CANCEL, body.toString(), this);
    }

    /**
     * The reply is never read; every response that reaches this method yields true, whatever its
     * content.
     */
    @Override
    public Boolean parseResult(JSONObject response) {

        return true;
    }
}
