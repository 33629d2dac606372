/*
 * Tells the server which user agreement version the signed-in user has accepted. query() adds the
 * given number to a token body, resolves the host from the current interface config or the
 * base_url string resource, and posts to the update-agreement path. parseResult() reports success
 * as true without reading the reply.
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

public class ApiUpdateUserAgreementVersion extends BaseRequest {
    public ApiUpdateUserAgreementVersion(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void query(int agreementVersion) {
        TokenRequestBody body = new TokenRequestBody(mContext);
        body.addParam("agreementVersion", agreementVersion);
        String base_url;
        // Only a null config, interface or host selects the string resource.
        if (BaseApplication.getInstance().getAppConfigs() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() != null) {
            base_url = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        } else {
            base_url = StringUtils.getString(R.string.base_url);
        }
        getNetService().httpPost(base_url + ApiConstants.API_ACCOUNT_UPDATE_USER_AGREEMENT_VERSION, body.toString(), this);
    }

    @Override
    public Boolean parseResult(JSONObject response) {
        return true;
    }
}
