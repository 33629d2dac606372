package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;

import app.base.BaseApplication;

import com.mibetro.hiigge.intl.R;
import com.mibetro.midrive.base.model.TokenRequestBody;
import com.mibetro.midrive.base.service.BaseRequest;
import com.blankj.utilcode.util.StringUtils;

import callback.OtaStyle;

import org.json.JSONObject;

/**
 * 用户注销请求类
 */
public class ApiUserLogout extends BaseRequest<Boolean> {

    public ApiUserLogout(Context context, OtaStyle otaStyle) {
        super(context, otaStyle);
    }

    public void logout() {
        String baseUrl;
        if (BaseApplication.getInstance().getInterfaceConfig() == null || BaseApplication.getInstance().getInterfaceConfig().getCurrentInterface() == null
                || BaseApplication.getInstance().getInterfaceConfig().getCurrentInterface().getHost() == null) {
            baseUrl = StringUtils.getString(R.string.base_url);
        } else {
            baseUrl = BaseApplication.getInstance().getInterfaceConfig().getCurrentInterface().getHost();
        }
        // The request body comes from TokenRequestBody built from the context, not from a
        // JSONObject built here.
        getNetService().post(baseUrl + "/accountApi/V3/userLogOut", new TokenRequestBody(mContext).toString(), this);
    }

    @Override
    public Boolean parseResult(JSONObject response) {
        // Any response that reaches parseResult counts as success. The body is not read.
        return Boolean.TRUE;
    }
}
