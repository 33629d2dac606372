/*
 * Exposes account sign-in, registration, account changes and third-party binding as suspend
 * functions that return a Result instead of throwing. There are two styles of call. Callback-based
 * Api* request objects, built with the application context from Utils.getApp(), are bridged into
 * coroutines with suspendCoroutine inside runCatching. onErrorResponse resumes with a
 * NetworkCodeException carrying the server code and message, and onResponse resumes with the body.
 * The remaining operations delegate straight to HiiggeApi through getResult.
 */
package com.mibetro.hiigge.data.repository.impl

import com.mibetro.hiigge.base.data.getResult
import listener.ResponseCallback
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.api.accountapi.ApiUserChangeEmail
import com.mibetro.hiigge.data.api.accountapi.ApiUserChangeMobile
import com.mibetro.hiigge.data.api.accountapi.ApiUserLogin
import com.mibetro.hiigge.data.api.accountapi.ApiUserLoginNew
import com.mibetro.hiigge.data.api.accountapi.ApiUserLogout
import com.mibetro.hiigge.data.api.accountapi.ApiUserRegistNew
import com.mibetro.hiigge.data.api.accountapi.ApiUserRegistWith3rdParty
import com.mibetro.hiigge.data.network.Common3rdAccountBind
import com.mibetro.hiigge.data.network.UserOauthList
import com.mibetro.hiigge.data.repository.HiiggeBaseRepository
import com.mibetro.hiigge.data.repository.ILoginRepository
import com.mibetro.midrive.base.model.UserToken
import com.blankj.utilcode.util.Utils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The same HiiggeApi instance is kept as a property for the getResult calls and is also passed up
 * to HiiggeBaseRepository.
 */
class LoginRepository(
  val api: HiiggeApi
) : HiiggeBaseRepository(api), ILoginRepository {
  /**
   * 统一的登出请求
   * @see ApiUserLogout
   */
  override suspend fun logout(): Result<Boolean> {
    // runCatching turns the exception that resumes the continuation into Result.failure, so
    // callers get a NetworkCodeException inside the Result rather than as a throw.
    return runCatching {
      // The caller stays suspended until one of the two callbacks fires. The continuation may be
      // resumed only once, so each request object must report through exactly one callback.
      suspendCoroutine { coo ->
        ApiUserLogout(Utils.getApp(), object : ResponseCallback<Boolean> {
          override fun onErrorResponse(code: Int, message: String?) {
            coo.resumeWithException(NetworkCodeException(code, message))
          }

          override fun onResponse(result: Boolean?) {
            // A null body is not accepted as success here; `!!` throws NullPointerException,
            // which resumes the caller as a failure.
            coo.resumeWith(runCatching { result!! })
          }
        }).logout()
      }
    }
  }

  /**
   * @see ApiUserLogin
   */
  override suspend fun mobileLogin(
    account: String,
    verifyCode: String
  ): Result<UserToken> {
    return runCatching {
      // The account and verify code are passed on unchanged to ApiUserLogin.login. Success yields
      // the server's UserToken.
      suspendCoroutine { coo ->
        ApiUserLogin(Utils.getApp(), object : ResponseCallback<UserToken> {
          override fun onErrorResponse(code: Int, message: String?) {
            coo.resumeWithException(NetworkCodeException(code, message))
          }

          override fun onResponse(token: UserToken?) {
            coo.resume(token!!)
          }
        }).login(account, verifyCode)
      }
    }

  }

  /**
   * 密码登录
   * @see ApiUserLoginNew
   */
  override suspend fun pwdLogin(
    account: String,
    accountType: Int,
    password: String
  ): Result<UserToken> {
    // The account and password are forwarded unchanged to ApiUserLoginNew. accountType is
    // forwarded as-is to tell it what kind of account string was given.
    return runCatching {
      suspendCoroutine { coo ->
        ApiUserLoginNew(Utils.getApp(), object : ResponseCallback<UserToken> {
          override fun onErrorResponse(code: Int, message: String?) {
            coo.resumeWithException(NetworkCodeException(code, message))
          }

          override fun onResponse(token: UserToken?) {
            coo.resume(token!!)
          }
        }).login(account, accountType, password)
      }
    }
  }

  /**
   * 密码注册
   * @see ApiUserRegistNew
   */
  override suspend fun registerByPwd(
    account: String,
    accountType: Int,
    password: String,
    verifyCode: String
  ): Result<UserToken> {
    // Registration needs both the password and a verify code. A successful register signs the user
    // in by returning a UserToken.
    return runCatching {
      suspendCoroutine { coo ->
        ApiUserRegistNew(Utils.getApp(), object : ResponseCallback<UserToken> {
          override fun onErrorResponse(code: Int, message: String?) {
            coo.resumeWithException(NetworkCodeException(code, message))
          }

          override fun onResponse(token: UserToken?) {
            coo.resume(token!!)
          }
        }).register(account, accountType, password, verifyCode)
      }
    }
  }

  /**
   * Same bridging as registerByPwd, but it sends the third-party registration token in place of
   * the account, and no verify code.
   */
  override suspend fun registerWith3rdParty(
    registToken: String,
    accountType: Int,
    password: String
  ): Result<UserToken> {
    // Errors are wrapped the same way as in the other callback bridges: the server code and
    // message go into a NetworkCodeException.
    return runCatching {
      suspendCoroutine { coo ->
        ApiUserRegistWith3rdParty(Utils.getApp(), object : ResponseCallback<UserToken> {
          override fun onErrorResponse(code: Int, message: String?) {
            coo.resumeWithException(NetworkCodeException(code, message))
          }

          override fun onResponse(token: UserToken?) {
            coo.resume(token!!)
          }
        }).registerWith3rdParty(registToken,
            accountType, password)
      }
    }
  }

  /**
   * 本机号码一件验证登录注册
   */
  override suspend fun registerWithMobileRapidAuth(
    token: String,
    accountType: Int
  ): Result<UserToken> {
    // No callback bridging here. The token and accountType go to the HiiggeApi call, and getResult
    // builds the Result.
    return getResult {
      api.registerWithMobileRapidAuth(token, accountType)
    }
  }


  /**
   * 用于更换登录用的手机号、邮箱来这里
   */
  override suspend fun changeAccount(
    isMobile: Boolean,
    account: String,
    verifyCode: String
  ): Result<Boolean> {
    return runCatching {
      suspendCoroutine { coo ->
        val responseHandler = object : ResponseCallback<Boolean> {
          override fun onErrorResponse(code: Int, message: String?) {
            coo.resumeWithException(NetworkCodeException(code, message))
          }

          override fun onResponse(result: Boolean?) {
            // A null body counts as success with value false, not as a failure. For example, null
            // gives Result.success(false), unlike logout.
            coo.resume(result == true)
          }
        }
        // With isMobile true, the account is sent as a new mobile number. With isMobile false, the
        // same account and verifyCode go to the email-change request instead.
        if (isMobile)
          ApiUserChangeMobile(Utils.getApp(), responseHandler).changeMobile(account, verifyCode)
        else
          ApiUserChangeEmail(Utils.getApp(), responseHandler).changeEmail(account, verifyCode)
      }
    }
  }

  /**
   * Facebook binding needs both the access token and the openId. The bind result is a
   * Common3rdAccountBind, not a UserToken.
   */
  override suspend fun facebookBind(accessToken: String, openId: String): Result<Common3rdAccountBind> {
    return getResult {
      api.facebookBind(accessToken, openId)
    }
  }

  /**
   * Facebook login takes the same pair as binding but yields a UserToken for the session.
   */
  override suspend fun facebookLogin(accessToken: String, openId: String): Result<UserToken> {
    return getResult {
      api.facebookLogin(accessToken, openId)
    }
  }

  /**
   * WeChat works from a one-time authorization code rather than an access token.
   */
  override suspend fun wechatBind(authCode: String): Result<Common3rdAccountBind> {
    return getResult {
      api.wechatBind(authCode)
    }
  }

  override suspend fun wechatLogin(authCode: String): Result<UserToken> {
    return getResult {
      api.wechatLogin(authCode)
    }
  }

  /**
   * Google binding sends only the ID token.
   */
  override suspend fun googleBind(idToken: String): Result<Common3rdAccountBind> {
    return getResult {
      api.googleBind(idToken)
    }
  }

  override suspend fun googleLogin(idToken: String): Result<UserToken> {
    return getResult {
      api.googleLogin(idToken)
    }
  }

  /**
   * Douyin, like WeChat, sends only an authorization code.
   */
  override suspend fun douyinBind(authCode: String): Result<Common3rdAccountBind> {
    return getResult {
      api.douyinBind(authCode)
    }
  }

  override suspend fun douyinLogin(authCode: String): Result<UserToken> {
    return getResult {
      api.douyinLogin(authCode)
    }
  }

  /**
   * Unbinding takes the whole OauthListBean entry rather than an ID. The result is a Boolean
   * wrapped by getResult.
   */
  override suspend fun unBindWeChat(bean: UserOauthList.OauthListBean): Result<Boolean> {
    return getResult {
      api.unBindWeChat(bean)
    }
  }

  override suspend fun unBindGoogle(bean: UserOauthList.OauthListBean): Result<Boolean> {
    return getResult {
      api.unBindGoogle(bean)
    }
  }

  override suspend fun unBindFacebook(bean: UserOauthList.OauthListBean): Result<Boolean> {
    return getResult {
      api.unBindFacebook(bean)
    }
  }

  /**
   * Douyin unbinding follows the same pattern as the other three unbind calls.
   */
  override suspend fun unBindDouyin(bean: UserOauthList.OauthListBean): Result<Boolean> {
    return getResult {
      api.unBindDouyin(bean)
    }
  }


}
