/*
 * Asks the server whether a newer build of this phone app is available. query() fills a token
 * request body with the app channel, device type and module, the installed version name and a
 * fixed subversion "a", picks the server host, and posts the body to the version-check path with
 * this object as the handler. parseResult() turns the reply's resultBodyObject into an OtaInfo.
 */
package com.mibetro.hiigge.data.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mibetro.hiigge.base.data.model.OtaInfo;
import com.mibetro.hiigge.intl.R;
import com.mibetro.midrive.base.model.TokenRequestBody;
import com.mibetro.midrive.base.service.BaseRequest;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;

import app.base.BaseApplication;
import listener.ResponseCallback;

import org.json.JSONObject;

/**
 * Api检测手机App新版本的信息
 */
public class ApiCheckNewRomFromApp extends BaseRequest {

    public ApiCheckNewRomFromApp(Context mContext, ResponseCallback listener) {
        super(mContext, listener);
    }

    /**
     * Reads the versionName of the app's own installed package and keeps only the part before the
     * first "+", so "2.3.1+45" becomes "2.3.1". A name without "+" comes back unchanged. A failed
     * package lookup leaves the empty string, which is then sent as baseVersion.
     */
    private String getcurrenVersion(){
       PackageManager packageManager=mContext.getPackageManager();
        PackageInfo packageInfo;
        String currentVersion="";
        try {
            packageInfo=packageManager.getPackageInfo(mContext.getPackageName(),0);
            currentVersion=packageInfo.versionName;
            // 去掉版本号中+之后的后缀
            currentVersion=currentVersion.split("\\+")[0];
        }catch (PackageManager.NameNotFoundException e ){
            e.printStackTrace();
        }
        return currentVersion;
    }

    public void query() {
        TokenRequestBody body = new TokenRequestBody(mContext);
        body.setChannel(BaseApplication.getInstance().getAppChannel());
        body.addParam("deviceType",BaseApplication.getInstance().getDeviceType());
        body.addParam("deviceModule", BaseApplication.getInstance().getDeviceModule());
        body.addParam("baseVersion", getcurrenVersion());
        body.addParam("baseSubversion", "a");
        String base_url;
        // The configured host is used only when the config, its current interface and the host are
        // all non-null; otherwise the base_url string resource becomes the host.
        if (BaseApplication.getInstance().getAppConfigs() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface() != null
                && BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost() != null) {
            base_url = BaseApplication.getInstance().getAppConfigs().getCurrentInterface().getHost();
        } else {
            base_url = StringUtils.getString(R.string.base_url);
        }
        // The path is joined straight onto the host, so the host must not end with "/" and the
        // path supplies the leading slash.
        getNetService().httpPost(base_url + ApiConstants.API_CHECK_NEWROM_FORM_APP, body.toString(), this);
    }

    @Override
    public OtaInfo parseResult(JSONObject response) {
        return GsonUtils.fromJson(response.optString("resultBodyObject"), OtaInfo.class);
    }
}
