/*
 * Sends the last segment of a page URL to the advertisement-page path and returns the reply's
 * resultBodyObject as plain text. No token body is built; the segment itself is the whole POST
 * body.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;

import com.mibetro.hiigge.data.api.ApiConstants;
import com.mibetro.hiigge.intl.R;
import com.mibetro.midrive.base.service.BaseRequest;
import com.blankj.utilcode.util.StringUtils;

import app.base.BaseApplication;
import listener.ResponseCallback;

import org.json.JSONObject;

public class ApiGetWebviewCookie extends BaseRequest {

    public ApiGetWebviewCookie(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void query(String url) {
        String base_url;
        if (BaseApplication.getInstance().getAppConfigs() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() != null) {
            base_url = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        } else {
            base_url = StringUtils.getString(R.string.base_url);
        }
        // Keeps the text after the last "/", so ".../goods/12345" gives "12345". With no "/",
        // lastIndexOf returns -1 and the whole string is kept. A trailing "/" gives an empty
        // string. url must be non-null.
        String goods = url.substring(url.lastIndexOf("/") + 1);
        getNetService().httpPost(base_url + ApiConstants.API_GET_ADVERT_COOKIEW, goods, this);
    }

    @Override
    public String parseResult(JSONObject response) {
        return response.optString("resultBodyObject");
    }
}
