/*
 * Declares sign-in calls, grouped by what they return: login and register calls give a UserToken,
 * bind calls give a Common3rdAccountBind, and logout, changeAccount and the unBind calls give a
 * Boolean. Every call suspends.
 */
package com.mibetro.hiigge.data.repository

import com.mibetro.hiigge.data.network.Common3rdAccountBind
import com.mibetro.hiigge.data.network.UserOauthList
import com.mibetro.midrive.base.model.UserToken

/**
 * Sign-in, registration and third-party account binding. Every call returns a Result: a failure
 * carries a NetworkCodeException with the server's code.
 */
interface ILoginRepository {
    /**
     * Douyin and WeChat calls take an authCode, Facebook calls take an access token with an
     * openId, and Google calls take an idToken.
     */
    suspend fun douyinBind(authCode: String): Result<Common3rdAccountBind>
    suspend fun douyinLogin(authCode: String): Result<UserToken>
    suspend fun facebookBind(accessToken: String, openId: String): Result<Common3rdAccountBind>
    suspend fun facebookLogin(accessToken: String, openId: String): Result<UserToken>
    suspend fun googleBind(idToken: String): Result<Common3rdAccountBind>
    suspend fun googleLogin(idToken: String): Result<UserToken>
    suspend fun logout(): Result<Boolean>
    /**
     * mobileLogin takes a verification code in place of a password.
     */
    suspend fun mobileLogin(account: String, verifyCode: String): Result<UserToken>
    /**
     * pwdLogin and registerByPwd take accountType alongside the account text, as
     * registerWith3rdParty does with its token.
     */
    suspend fun pwdLogin(account: String, accountType: Int, password: String): Result<UserToken>
    suspend fun registerByPwd(account: String, accountType: Int, password: String, verifyCode: String): Result<UserToken>
    suspend fun registerWith3rdParty(registToken: String, accountType: Int, password: String): Result<UserToken>
    suspend fun registerWithMobileRapidAuth(token: String, accountType: Int): Result<UserToken>
    /**
     * Each unBind call takes the whole bound entry rather than just an id.
     */
    suspend fun unBindDouyin(bean: UserOauthList.OauthListBean): Result<Boolean>
    suspend fun unBindFacebook(bean: UserOauthList.OauthListBean): Result<Boolean>
    suspend fun unBindGoogle(bean: UserOauthList.OauthListBean): Result<Boolean>
    suspend fun unBindWeChat(bean: UserOauthList.OauthListBean): Result<Boolean>
    suspend fun wechatBind(authCode: String): Result<Common3rdAccountBind>
    suspend fun wechatLogin(authCode: String): Result<UserToken>
    suspend fun changeAccount(isMobile: Boolean, account: String, verifyCode: String): Result<Boolean>
}
