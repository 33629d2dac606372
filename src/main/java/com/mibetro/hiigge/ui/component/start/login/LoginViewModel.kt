/*
 * Drives sign-in, registration, third-party bind and unbind, logout, and the routing that follows
 * a login. Most entry points run a repository call inside launchOnIO. On success they pass the
 * token through handleLoginToken, which stores it, refreshes configuration and navigates. The
 * caller's callbacks then run inside launchOnMain. Because handleLoginToken is awaited inside the
 * same coroutine, the callbacks fire only after the token is saved and navigation has been
 * requested. State is shared through the App singleton, the secure-storage key "user_token" and
 * appConfigRepository. Logout clears local data and can reopen login through routeToLogin, which
 * picks either the regular dialog or the one-tap auth page.
 */
package com.mibetro.hiigge.ui.component.start.login

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.config.AppConfigManager
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.BaseUiViewModel
import com.mibetro.hiigge.base.data.model.AppConfigs
import com.mibetro.hiigge.base.data.model.H5Url
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.network.UserOauthList
import com.mibetro.hiigge.data.network.Common3rdAccountBind
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.data.repository.ILoginRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.midrive.base.model.UserToken
import com.mibetro.midrive.base.service.SecureStorage
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils

import listener.PreLoginCallback
import device.scan.DialogHelper
import app.auth.AuthManager
import app.auth.AuthPageConfig
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The generic argument ties this view model to UserToken. The four repositories are the only data
 * sources; everything else goes through app-wide singletons.
 */
class LoginViewModel(
    internal val repository: ILoginRepository,
    private val appConfigRepository: AppConfigManager,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val userRepository: IUserRepository
) : BaseUiViewModel<UserToken>() {

    fun loginWithMobile(
        account: String,
        code: String,
        onResult: (userToken: UserToken) -> Unit,
        onError: (code: Int, message: String) -> Unit
    ) {
        launchOnIO {
            val result = repository.mobileLogin(account, code)
            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was just checked. loginType takes
                // its default of 0, so navigateAfterLogin always takes the main-page branch for
                // mobile login.
                handleLoginToken(result.getOrThrow())
            }

            // This is nested inside the IO block, so it starts only after handleLoginToken has
            // returned. The relay receives the raw Result, so both success and failure reach the
            // caller through it.
            launchOnMain {
                LoginResultOrCodeRelay(result, onResult, onError).handle()
            }
        }
    }

    /**
     * @param account 邮箱/手机号
     * @param type 账号类型
     * @param password 密码
     */
    fun loginWithPassword(
        account: String,
        type: Int,
        password: String,
        onResult: (userToken: UserToken) -> Unit,
        onError: (code: Int, message: String) -> Unit
    ) {
        launchOnIO {
            // This follows the same save, navigate, then notify sequence as loginWithMobile. type
            // is forwarded unchanged to the repository.
            val result = repository.pwdLogin(account, type, password)
            if (result.isSuccess) {
                handleLoginToken(result.getOrThrow())
            }
            launchOnMain {
                LoginResultOrCodeRelay(result, onResult, onError).handle()
            }
        }


    }

    /**
     *
     * @param account 邮箱/手机号
     * @param accountType 账号类型
     * @param password 密码
     * @param code 验证码
     */
    fun registerWithPassword(
        account: String,
        accountType: Int,
        password: String,
        code: String,
        onResult: (userToken: UserToken) -> Unit,
        onError: (code: Int, message: String) -> Unit
    ) {
        launchOnIO {
            // A successful registration returns a token that is handled exactly like a login, so
            // the user ends up signed in and routed.
            val result = repository.registerByPwd(account, accountType, password, code)
            if (result.isSuccess) {
                handleLoginToken(result.getOrThrow())
            }
            launchOnMain {
                LoginResultOrCodeRelay(result, onResult, onError).handle()
            }
        }
    }

    /**
     * 第三方登录后，提示使用邮箱或手机号注册。
     *
     * @param oauthRegistToken 第三方登录凭证
     * @param accountType 账号类型
     * @param password 密码
     */
    fun registerWithThirdParty(
        oauthRegistToken: String,
        accountType: Int,
        password: String,
        onResult: (userToken: UserToken) -> Unit,
        onError: (code: Int, message: String) -> Unit
    ) {
        launchOnIO {
            // This completes a sign-up that began with an oauthRegistToken from a third-party
            // login. handleLoginToken gets loginType 0 here, so the bind page cannot be chosen
            // again.
            val result =
                repository.registerWith3rdParty(oauthRegistToken, accountType, password)
            if (result.isSuccess) {
                handleLoginToken(result.getOrThrow())
            }
            launchOnMain {
                LoginResultOrCodeRelay(result, onResult, onError).handle()
            }
        }
    }


    /**
     * Runs in two phases: persistence, which depends on the token, and optional navigation. It is
     * internal so other login paths can reuse it. With autoNavigate false, the caller stores the
     * token and handles routing itself.
     */
    internal suspend fun handleLoginToken(
        token: UserToken?,
        loginType: Int = 0,
        autoNavigate: Boolean = true,
        callback: (() -> Unit)? = null
    ) {
        //保存用户信息
        val tokenJson = GsonUtils.toJson(token)
        // The token is persisted only when it carries no oauthRegistToken. A token that still
        // needs binding to an email or phone is not written, but it is still passed on to
        // navigation.
        if (!TextUtils.isEmpty(tokenJson)
            && token?.oauthRegistToken.isNullOrEmpty()
        ) {
            // The token held by App is cleared before the new JSON is written under "user_token",
            // so the two do not disagree after a switch of account.
            App.getInstance().clearUserToken()
            SecureStorage.getInstance(App.getInstance()).putSecureValue(
                "user_token",
                tokenJson
            )

            // 刷新appConfig
            appConfigRepository.refreshAppConfig()
            // These config refreshes and synUserConfig below are awaited in order, and all of them
            // run after the token is written.
            appConfigRepository.updateUserAgreementVersion()

            //同步要保证全局用户最新配置
            userRepository.synUserConfig()
        }

        // Navigation runs whether or not the token was stored, so a bind-required token still
        // reaches navigateAfterLogin.
        if (autoNavigate) {
            // 页面跳转或刷新
            navigateAfterLogin(
                token = token,
                loginType = loginType,
                callback = callback
            )
        }
    }

    /**
     * 登录后页面跳转或刷新逻辑
     */
    internal suspend fun navigateAfterLogin(
        token: UserToken?,
        loginType: Int = 0,
        bundle: Bundle = Bundle(),
        callback: (() -> Unit)? = null
    ) {
        val oauthRegistToken = token?.oauthRegistToken
        // Example: loginWithWeChat passes loginType 1. If its token has oauthRegistToken "x", the
        // bind page opens with oauthRegistToken "x" and login_type 1. With loginType 0, the same
        // token goes to the main page instead.
        if (!oauthRegistToken.isNullOrEmpty() && loginType != 0) {
            // 需进入绑定邮箱或手机号页面
            bundle.putString("oauthRegistToken", oauthRegistToken)
            bundle.putInt("login_type", loginType)
            RouteNavigator.navigateWithOptions(
                bundle =  bundle,
                path = "/app_second/accountManage/bind",
                callback = object : NavCallback() {
                    // The caller's callback runs only once the router reports arrival at the bind
                    // page.
                    override fun onArrival(postcard: Postcard?) { callback?.invoke() }
                },
            )
        } else {
            // 正常登录，根据设备列表判断跳转
            val deviceList = deviceInfoRepository.getOnlineDeviceList()
            // Index 1 is chosen only when the device fetch succeeded and returned an empty list. A
            // failed fetch makes getOrNull null, null is not equal to 0, and index 0 is used.
            bundle.putInt("fragment_index", if (deviceList.getOrNull()?.size == 0) 1 else 0)
            // The default bundle argument is evaluated on every call, so each navigation starts
            // from a fresh Bundle unless the caller passes one.
            DialogHelper.jump2MainChoicePageShowMallRedHot(bundle = bundle, callback = callback)
        }
    }

    /**
     * @param logoutRemote 是否通知服务器
     */
    suspend fun logout(
        activity: Activity,
        logoutRemote: Boolean = false,
        showLogin: Boolean = true,
        callback: ((Boolean) -> Unit)? = null
    ): Result<Boolean> {
        // When the server is not notified, logout counts as a success with value true.
        var result = Result.success(true)
        if (logoutRemote) {
            result = repository.logout()
        }
        // The callback fires before any local data is cleared. It gets true only for a successful
        // true result; a failure or a false value gives false.
        callback?.invoke(result.getOrNull() == true)
        // onSuccess returns the same Result, so the caller gets back exactly what the repository
        // returned. Local data is cleared only when the value is true.
        return result.onSuccess {
            if (it) {
                App.getInstance().clearLocalData(activity)
                if (showLogin) {
                    // This suspends logout until routeToLogin invokes its callback, so logout
                    // returns only after the login UI reports back.
                    suspendCoroutine<Unit> { continuation ->
                        routeToLogin(activity) { continuation.resume(Unit) }
                    }
                }
            }
        }

    }

    private fun preLoginThenShow(activity: Activity, callback: (() -> Unit)?) {
        AppLog.logInfo("preLogin")
        // A successful pre-login opens the one-tap page. A failure falls back to the regular
        // dialog with the same callback, so either way the user sees a login UI.
        AuthManager.getInstance()
            .startOneTapLogin(activity, object : PreLoginCallback {
                override fun onSuccess() {
                    AppLog.logWarn("onPreLoginSuccess")
                    showLoginPage(activity, callback)
                }

                override fun onFailure(errorMsg: String) {
                    AppLog.logDebug("onPreLoginFailure:$errorMsg")
                    DialogHelper.showLoginDialog(activity, callback)
                }
            })
    }

    private fun showLoginPage(activity: Activity, callback: (() -> Unit)?) {
        val resources = activity.resources
        val builder = AuthPageConfig.Builder()
        // The custom overlay adds an "other login" button whose handler is wired in
        // inflateLoginView.
        builder.setCustomView(inflateLoginView(activity, R.layout.mobile_login))
        // ---------------- 根布局组件配置 ----------------
        builder.setStatusBarColor(resources.getColor(R.color.transparent), false)
        // ----------------   Logo组件配置    ----------------
        builder.setLogoVisible(false)
        builder.setNavTextColor(resources.getColor(R.color.white))
        builder.setNavTextSize(30, true)
        builder.setNavBackButtonRes(0)
        builder.setLogoWidth(322)
        // ----------------   登录按钮配置    ----------------
        // 按钮背景，自己在drawable实现。
        builder.setLoginBtnBackground(R.drawable.btn_auth_login)
        builder.setLoginBtnText(StringUtils.getString(R.string.umcsdk_login_owner_number))
        builder.setLoginBtnTextSize(16)
        builder.setLoginBtnTextBold(true)
        // The button width follows the screen: for example, a screen width of 1080 gives 930.
        builder.setLoginBtnWidth(ScreenUtils.getScreenWidth() - 150)
        builder.setLoginBtnHeight(48)
        builder.setLoginBtnTextColor(resources.getColor(R.color.white))
        // 设置登录按钮Y偏移量
        builder.setLoginBtnMarginTop(218)
        // ---------------- 号码显示组件配置 ----------------
        builder.setNumberMarginTop(75)

        // ---------------- 切换账号按钮配置 ----------------
        builder.setSwitchMarginTop(75)

        // ---------------- 协议栏组件配置 ----------------
        val userProtocol = StringUtils.getString(R.string.privacy_user_protocol)
        val userPolicy = StringUtils.getString(R.string.privacy_user_policy)
        // The agreement checkbox starts unchecked, and the hint below is the text the SDK is given
        // for that state.
        builder.setCheckboxChecked(false)
        builder.setCheckboxHint(StringUtils.getString(R.string.mobile_auth_login_checkbox_hint))
        // 隐私协议显示
        val appConfigs = appConfigRepository.appConfigs
        // appConfigs is nullable. When it is null, both protocol links are passed as null, while
        // the titles are still set.
        val h5Url: H5Url? = appConfigs?.h5Url
        builder.setUserProtocol(userProtocol, h5Url?.userProtocol)
        builder.setUserPolicy(userPolicy, h5Url?.userPolicy)
        // The first two format arguments are the resource titles set above. The third is a fixed
        // literal wrapped in $$ markers.
        builder.setProtocolText(
            resources.getString(
                R.string.mobile_login_protocol_policy,
                userProtocol,
                userPolicy,
                "\$\$运营商条款\$\$"
            )
        )
        builder.setProtocolCenter(true)
        builder.setProtocolCheckboxVisible(true)
        builder.setProtocolColors(
            resources.getColor(R.color.primary),
            resources.getColor(R.color.white)
        )
        builder.setProtocolMarginBottom(40)
        builder.setProtocolMarginLeft(30)
        builder.setProtocolMarginRight(30)
        builder.setProtocolTextSize(13)
        builder.setCheckedColor(resources.getColor(R.color.white))
        builder.setUncheckedColor(resources.getColor(R.color.primary))
        builder.setPrivacyEnabled(true)
        builder.setCheckboxMargin(0)
        builder.setCheckboxSize(16)
        builder.setCheckboxTextSize(16)
        builder.setTitleColor(resources.getColor(R.color.white))
        builder.setTitleSize(17)
        builder.setTitleLayout(R.layout.mobile_login_web_title)
        val config = builder.build()

        // The built page's results go to RapidAuthListener, which receives this view model and the
        // activity.
        AuthManager.getInstance()
            .login(activity, RapidAuthListener(this, activity), config)
    }

    private fun inflateLoginView(activity: Activity, layoutRes: Int): View {
        // The layout's root must be a FrameLayout, otherwise this cast throws ClassCastException.
        val inflate =
            LayoutInflater.from(activity).inflate(layoutRes, null, false) as FrameLayout
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        inflate.layoutParams = layoutParams
        // The layout must contain mai_other_login. A missing view would make this call fail with a
        // NullPointerException.
        inflate.findViewById<View>(R.id.mai_other_login)
            .setOnClickListener { v: View -> onOtherLoginClick(activity, v) }
        return inflate
    }

    private fun onOtherLoginClick(context: Activity, v: View?) {
        AppLog.logDebug("other way")
        // The dialog opened from the one-tap page is passed no callback.
        DialogHelper.showLoginDialog(context, null)
    }

    fun routeToLogin(context: Activity, callback: (() -> Unit)?) {
        // The international edition always gets the regular dialog. The one-tap flow is
        // tried only in the other edition and isLoginRequired() is true.
        if (AccountUtils.isIntl()) {
            DialogHelper.showLoginDialog(context, callback)
        } else {
            if (App.getInstance().isLoginRequired) {
                AppLog.logWarnTagged("routeLoginActivity", "APP.isRichAuthInitSuccess() == true")
                preLoginThenShow(context, callback)
            } else {
                DialogHelper.showLoginDialog(context, callback)
            }
        }
    }

    /**
     * 发送pushtoken到服务器
     *
     * @param token pushtoken
     */
    fun reportPushToken(token: String) {
        // Fire-and-forget: the repository result is neither checked nor reported.
        launchOnIO {
            userRepository.reportPushToken(token)
        }

    }

    /**
     * 使用微信绑定
     */
    fun bindWeChat(
        code: String,
        onResult: (Common3rdAccountBind) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        launchOnIO {
            // Bind calls leave the stored token untouched; only the bind result reaches the
            // caller, on main.
            val result = repository.wechatBind(code)
            launchOnMain {
                result.onSuccess(onResult)
                    .onFailure(onError)
            }
        }
    }

    /**
     * 使用微信登录
     */
    fun loginWithWeChat(
        code: String,
        onResult: (UserToken) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        launchOnIO {
            val result: Result<UserToken> = repository.wechatLogin(code)
            if (result.isSuccess) {
                // loginType 1 lets navigateAfterLogin open the bind page when the token still
                // needs an email or phone.
                handleLoginToken(result.getOrThrow(), 1)
            }
            launchOnMain {
                result.onSuccess(onResult)
                    .onFailure(onError)
            }
        }
    }

    /**
     * 使用抖音登录
     */
    fun loginWithDouyin(
        code: String,
        onResult: (UserToken) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        launchOnIO {
            val result: Result<UserToken> = repository.douyinLogin(code)
            if (result.isSuccess) {
                // Douyin uses loginType 2 for the same bind-page decision.
                handleLoginToken(result.getOrThrow(), 2)
            }
            launchOnMain {
                result.onSuccess(onResult)
                    .onFailure(onError)
            }
        }
    }

    /**
     * 使用抖音绑定
     */
    fun bindDouyin(
        code: String,
        onResult: (Common3rdAccountBind) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        launchOnIO {
            val result = repository.douyinBind(code)
            launchOnMain {
                result.onSuccess(onResult)
                    .onFailure(onError)
            }
        }
    }

    /**
     * 使用Google登录
     */
    fun loginWithGoogle(
        token: String,
        onResult: (UserToken) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        launchOnIO {
            val result = repository.googleLogin(token)
            if (result.isSuccess) {
                // Google uses loginType 4. Any non-zero value has the same effect in
                // navigateAfterLogin.
                handleLoginToken(result.getOrThrow(), 4)
            }
            launchOnMain {
                result.onSuccess(onResult)
                    .onFailure(onError)
            }
        }
    }

    /**
     * 使用Google绑定
     */
    fun bindGoogle(
        code: String,
        onResult: (Common3rdAccountBind) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        launchOnIO {
            val result = repository.googleBind(code)
            launchOnMain {
                result.onSuccess(onResult)
                    .onFailure(onError)
            }
        }
    }

    /**
     * 获取App配置
     */
    fun getAppConfigs(): AppConfigs? {
        // This returns whatever the config manager currently holds, possibly null, with no
        // refresh.
        return appConfigRepository.appConfigs
    }

    /**
     * 检查新的rom版本
     */
    fun checkNewRomVersion() {
        // When the feature is off, no coroutine is launched at all.
        if (!App.getInstance().isFeatureSupported("self-renewal")) {
            return
        }
        launchOnIO {
            // A failure is ignored, so any previously saved "saved.ota.info" entry stays as it
            // was.
            val result = userRepository.checkNewRomFromApp()
            result.onSuccess { ota ->
                //保存OTA信息到本地
                MmkvStorage.getInstance().put("saved.ota.info", ota)
            }
        }
    }

    /**
     * 解绑抖音账号
     */
    fun unbindDouyin(listBean: UserOauthList.OauthListBean, onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        launchOnIO {
            // Unbinding changes nothing locally; the Boolean from the repository goes straight to
            // onResult.
            val result = repository.unBindDouyin(listBean)
            launchOnMain { result.onSuccess(onResult).onFailure(onError) }
        }
    }

    /**
     * 解绑Facebook账号
     */
    fun unbindFacebook(listBean: UserOauthList.OauthListBean, onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        launchOnIO {
            val result = repository.unBindFacebook(listBean)
            launchOnMain { result.onSuccess(onResult).onFailure(onError) }
        }
    }

    /**
     * 解绑Google账号
     */
    fun unbindGoogle(listBean: UserOauthList.OauthListBean, onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        launchOnIO {
            val result = repository.unBindGoogle(listBean)
            launchOnMain { result.onSuccess(onResult).onFailure(onError) }
        }
    }

    /**
     * 解绑微信账号
     */
    fun unbindWeChat(listBean: UserOauthList.OauthListBean, onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        launchOnIO {
            val result = repository.unBindWeChat(listBean)
            launchOnMain { result.onSuccess(onResult).onFailure(onError) }
        }
    }

    /**
     * 修改邮箱或手机号
     * @param isPhone 是否为手机号
     * @param account 邮箱/手机号
     * @param verifyCode 验证码
     */
    suspend fun changeAccount(isPhone: Boolean, account: String, verifyCode: String): Result<Boolean> {
        // This runs on the caller's coroutine, unlike the launch-based methods, and returns the
        // repository result unchanged.
        val result = repository.changeAccount(isPhone, account, verifyCode)
        if (result.isSuccess) {
            // The cached user record is patched only after the server accepts the change. If no
            // record exists, nothing is saved, but success is still returned.
            val userInfo: DBAccountUserInfo? = userRepository.getAccountUserInfo()
            // isPhone decides which single field is overwritten: mobile when true, email when
            // false.
            if (isPhone) {
                userInfo?.mobile = account
            } else {
                userInfo?.email = account
            }
            userInfo?.let { userRepository.updateAccountUserInfo(it) }
        }
        return result
    }

}
