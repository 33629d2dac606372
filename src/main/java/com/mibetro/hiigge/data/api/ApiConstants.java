/*
 * Holds the values the request classes share: the product name, a server clock offset, a
 * debug-only logging switch, and the path strings each request appends to its chosen host to form
 * the URL. A path is joined directly to the host, so every path starts with "/". The bind requests
 * in this document correct their timestamps with an offset read from LatencyReporter, not from
 * serverTimeOffset.
 */
package com.mibetro.hiigge.data.api;

public class ApiConstants {

    /** The product name the network service sends with every request. */
    public static final String PRODUCT = "hiigge";

    /** Server time minus this phone's clock, in milliseconds; request timestamps are corrected by it. */
    public static volatile long serverTimeOffset = 0L;

    /** Requests and replies are logged in debuggable builds only. */
    public static boolean isLogEnabled() {
        // Asks the platform on every call whether the app is debuggable, so the answer is not
        // cached here.
        return com.blankj.utilcode.util.AppUtils.isAppDebug();
    }
    
    // 获取验证码
    public static final String API_GET_VERIFY_CODE = "/accountApi/V3/sendUserVerifyCode";
    public static final String API_USER_REGISTER_WITH_3RDPARTY = "/accountApi/channel/oauthRegist";
    public static final String API_USER_REGISTER = "/accountApi/V3/userRegist";
    public static final String API_USER_LOGIN = "/accountApi/V3/userLoginPwd";
    public static final String API_USER_RESET_PWD = "/accountApi/V3/changePwd";

    // 登出
    public static final String API_ACCOUNT_LOGOUT = "/accountApi/V3/userLogOut";
    /**
     * Posted by ApiGetAccessToken with a bare token body.
     */
    public static final String API_ACCOUNT_GET_ACCESS_TOKEN = "/accountApi/V3/getAccessToken";

    /**
     * ApiGetWebviewCookie posts only the last segment of a page URL to this path, not a JSON body.
     */
    public static final String API_GET_ADVERT_COOKIEW = "/advertisementApi/goAdvertisementPageByclient";

    /**
     * This path and the email variant below are posted by the bind requests with a signed JSON
     * body instead of a token body.
     */
    public static final String API_USER_BIND_MOBILE = "/accountApi/channel/mobileAuthentication";
    public static final String API_USER_BIND_EMAIL = "/accountApi/channel/emailAuthentication";

    /**
     * Both change paths get a token body carrying the new value, a verify code and the device
     * type.
     */
    public static final String API_USER_CHANGE_MOBILE = "/accountApi/V3/mobileChange";
    public static final String API_USER_CHANGE_EMAIL = "/accountApi/V3/emailChange";

    public static final String API_ACCOUNT_ALLUSERINFO = "/accountApi/getAllUserInfo";

    /**
     * Used by ApiCheckNewRomFromApp for the app version check.
     */
    public static final String API_CHECK_NEWROM_FORM_APP = "/versionApi/V2/checkNewAppVersion";

    // 更新用户协议版本号
    public static final String API_ACCOUNT_UPDATE_USER_AGREEMENT_VERSION =
            "/accountApi/V2/updateUserAgreementVersion";

    public static final String API_CLOSE_ACCOUNT = "/userDataSecurityApi/closeAccount";
    public static final String API_CLOSE_ACCOUNT_CANCEL = "/userDataSecurityApi/closeAccountCancel";

    // 创建用户资产下载
    public static final String API_CREATE_ACCOUNT_DATA_DOWNLOAD =
            "/userDataSecurityApi/createAccountDataDownload";

    public static final String API_ACCOUNT_DATA_DOWNLOAD = "/userDataSecurityApi/accountDataDownload";

    // 刷新用户资产下载链接
    public static final String API_REFRESH_DOWNLOAD_URL = "/userDataSecurityApi/refreshDownloadUrl";

    public static final String API_ACCOUNT_LOGIN = "/accountApi/V2/userLogin";

    public static final String API_ACCOUNT_VERIFYCODE =
            "/accountApi/V2/userGetVerifyCodeWithDeviceType";

}
