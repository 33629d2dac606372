/*
 * Loads the account's full user info and keeps its stored profile in step with the account record.
 * request() posts a bare token body to the all-user-info path on the configured or fallback host.
 * parseResult() logs the raw reply, deserializes resultBodyObject into AllUserInfo, then hands it
 * to updateAllUserInfo. That method copies the account's nickname, email and mobile onto the
 * DBAccountUserInfo before the object is returned.
 */
package com.mibetro.hiigge.data.api.accountapi;

import android.content.Context;

import com.mibetro.hiigge.base.utils.AppLog;
import com.mibetro.hiigge.data.api.ApiConstants;
import com.mibetro.hiigge.data.local.DBAccountUserInfo;
import com.mibetro.hiigge.data.network.AccountUser;
import com.mibetro.hiigge.data.network.AllUserInfo;
import com.mibetro.hiigge.intl.R;
import com.mibetro.midrive.base.model.TokenRequestBody;
import com.mibetro.midrive.base.service.BaseRequest;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;

import app.base.BaseApplication;
import listener.ResponseCallback;

import org.json.JSONObject;

public class ApiAllUserInfo extends BaseRequest {
    public ApiAllUserInfo(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    public void request() {
        String base_url;
        if (BaseApplication.getInstance().getAppConfigs() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() != null) {
            base_url = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        } else {
            base_url = StringUtils.getString(R.string.base_url);
        }
        getNetService().httpPost(base_url + ApiConstants.API_ACCOUNT_ALLUSERINFO,
                new TokenRequestBody(mContext).toString(), this);
    }

    /**
     * Changes the given object in place and returns the same instance; null in gives null out.
     * Once allUserInfo is non-null, both its AccountUser and its DBAccountUserInfo must be
     * non-null, because they are dereferenced without checks.
     */
    public AllUserInfo updateAllUserInfo(AllUserInfo allUserInfo) {
        if (allUserInfo != null) {
            AccountUser accountUser = allUserInfo.getAccountUser();
            DBAccountUserInfo dbAccountUserInfo = allUserInfo.getAccountUserInfo();
            dbAccountUserInfo.setNick(accountUser.getNickName());
            dbAccountUserInfo.setEmail(accountUser.getEmail());
            dbAccountUserInfo.setMobile(accountUser.getMobile());
            return allUserInfo;
        } else {
            return null;
        }
    }

    @Override
    public AllUserInfo parseResult(JSONObject response) {
        // The whole reply, profile fields included, is written at warn level before it is parsed.
        AppLog.logWarnTagged("ApiAllUserInfo", response.toString());
        return
                updateAllUserInfo(GsonUtils.fromJson(response.optString("resultBodyObject"), AllUserInfo.class));
    }
}
