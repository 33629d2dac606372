/*
 * Declares the account sign-in operations. These are login by phone code, by password, or with
 * tokens from third-party providers; binding and unbinding those providers on an existing account;
 * and registration by password, through a third-party registration token, or through a rapid
 * mobile-auth token. Logout and changing the account are declared as well. Every method suspends
 * and reports a kotlin Result through its Continuation, so success and failure reach the caller as
 * one value.
 */
package com.mibetro.hiigge.data.repository;

import com.mibetro.hiigge.data.network.UserOauthList;

import kotlin.Result;

import kotlin.coroutines.Continuation;

public interface ILoginRepository {
    Object douyinBind_gIAlu_s(String authCode, Continuation<? super Result> continuation);

    Object douyinLogin_gIAlu_s(String authCode, Continuation<? super Result> continuation);

    Object facebookBind_0E7RQCE(String accessToken, String openId, Continuation<? super Result> continuation);

    Object facebookLogin_0E7RQCE(String accessToken, String openId, Continuation<? super Result> continuation);

    Object googleBind_gIAlu_s(String idToken, Continuation<? super Result> continuation);

    Object googleLogin_gIAlu_s(String idToken, Continuation<? super Result> continuation);

    Object logout_IoAF18A(Continuation<? super Result> continuation);

    Object mobileLogin_0E7RQCE(String phone, String code, Continuation<? super Result> continuation);

    /**
     * accountType is a bare int and the interface defines none of its values, so callers must pass
     * codes the implementation recognises; the same holds for the register methods.
     */
    Object pwdLogin_BWLJW6A(String account, int accountType, String password, Continuation<? super Result> continuation);

    Object registerByPwd_yxL6bBk(String account, int accountType, String password, String verifyCode, Continuation<? super Result> continuation);

    Object registerWith3rdParty_BWLJW6A(String registToken, int accountType, String password, Continuation<? super Result> continuation);

    Object registerWithMobileRapidAuth_0E7RQCE(String token, int accountType, Continuation<? super Result> continuation);

    /**
     * Unbinding takes a UserOauthList.OauthListBean entry instead of a token or code, unlike the
     * matching bind methods.
     */
    Object unBindDouyin_gIAlu_s(UserOauthList.OauthListBean oauthBean, Continuation<? super Result> continuation);

    Object unBindFacebook_gIAlu_s(UserOauthList.OauthListBean oauthBean, Continuation<? super Result> continuation);

    Object unBindGoogle_gIAlu_s(UserOauthList.OauthListBean oauthBean, Continuation<? super Result> continuation);

    Object unBindWeChat_gIAlu_s(UserOauthList.OauthListBean oauthBean, Continuation<? super Result> continuation);

    Object wechatBind_gIAlu_s(String code, Continuation<? super Result> continuation);

    Object wechatLogin_gIAlu_s(String code, Continuation<? super Result> continuation);

    /**
     * isMobile is the only flag that tells the implementation how to read account; nothing in this
     * interface enforces that the two agree.
     */
    Object changeAccount_BWLJW6A(boolean isMobile, String account, String verifyCode, Continuation<? super Result> continuation);
}
