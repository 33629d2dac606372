/*
 * Shows an agreement page in a WebView and lets the user accept or refuse it. onCreate reads the
 * url and title from saved state or the launching intent, then calls initViews to set up the
 * views. It then loads the url with the device locale appended. The WebView callbacks drive a
 * progress bar through UiHandler messages. A main-frame failure is flagged so that onPageFinished
 * reveals the error page; otherwise the deny action is installed and target=_blank links are
 * rewritten into "newtab:" links that shouldOverrideUrlLoading opens outside the WebView.
 * Accepting reports the configured agreement version and closes the screen. Refusing logs out, or
 * clears the stored agreement flag and ends the process. JsBridge calls from page script are only
 * turned into handler messages.
 */
package com.mibetro.hiigge.ui.component.mine.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import listener.ResponseCallback
import app.config.AppConfigManager
import app.ext.showToast
import app.util.AppUtils
import app.util.NetworkUtils2

import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.AppConfigs
import com.mibetro.hiigge.base.ui.ActivityTracker
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.data.api.accountapi.ApiUpdateUserAgreementVersion
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Locale

@Route(group = "app_third", path = "/app_third/agreement")
class AgreementActivity : BaseProjectActivity(), View.OnClickListener {

    /**
     * Supplies launchOnIO and logout, which both refusal paths use.
     */
    private val viewModel by viewModel<LoginViewModel>()
    private var viewProgress: ProgressBar? = null
    private var viewTip: TextView? = null
    private var btnContainer: View? = null
    /**
     * Shown after a main-frame load failure; tapping it reloads the page.
     */
    private var errorPageView: View? = null

    private var webView: WebView? = null
    private var url: String? = null
    private var pageTitle: String? = null

    private var uiHandler: Handler? = null
    /**
     * Set by the main-frame error callback, then read and cleared in onPageFinished, so a failure
     * only affects the load it happened in.
     */
    private var mIsErrorPage: Boolean = false
    /**
     * Fetched in onCreate; the agree button reads its agreementVersion.
     */
    private var appConfigs : AppConfigs? = null
    private val emptyValue = ""
    /**
     * Adds the locale as a query parameter, joined with "&" when the url already has "?" and with
     * "?" otherwise. Script and country are each added only when non-empty. Example: "page" with
     * zh-Hans-CN gives "page?locale=zh_Hans_CN", and "page?a=1" with plain en gives
     * "page?a=1&locale=en".
     */
    private fun buildUrlWithLocale(url: String?): String {
        val buffer = StringBuilder()
        buffer.append(url)
        val hasParams = buffer.toString().contains("?")
        buffer.append(if (hasParams) "&locale=" else "?locale=")
        val locale = resources.configuration.locale
        buffer.append(locale.language)
        if (!TextUtils.isEmpty(locale.script)) {
            buffer.append("_").append(locale.script)
        }
        if (!TextUtils.isEmpty(locale.country)) {
            buffer.append("_").append(locale.country)
        }
        return buffer.toString()
    }


    /**
     * Must run after setContentView and after uiHandler exists, because the WebView callbacks
     * dereference uiHandler with !!. The tip and the button container are bound but hidden right
     * away.
     */
    private fun initViews() {
        viewProgress = findViewById<View>(R.id.progress_bar) as ProgressBar
        viewTip = findViewById<View>(R.id.tip) as TextView
        btnContainer = findViewById(R.id.btn_container)
        webView = findViewById<View>(R.id.web_view) as WebView
        val string = getString(R.string.app_name)
        viewTip!!.text = getString(R.string.app_new_agreement, string)
        findViewById<View>(R.id.deny).setOnClickListener(this)
        findViewById<View>(R.id.agree).setOnClickListener(this)
        viewTip!!.visibility = View.GONE
        btnContainer?.visibility = View.GONE

        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // While a hide is pending, each progress event pushes it back by
                // HIDE_ANIMATION_DELAY, so the bar isn't hidden in the middle of a load.
                if (uiHandler!!.hasMessages(MSG_SHOW_ANIMATION)) {
                    uiHandler!!.removeMessages(MSG_SHOW_ANIMATION)
                    uiHandler!!.sendEmptyMessageDelayed(MSG_SHOW_ANIMATION, HIDE_ANIMATION_DELAY.toLong())
                }
                // Below 100 the bar is only updated while it is visible. At 100 it is set full and
                // hidden 200 ms later. Example: 40 shows 40; 100 fills the bar, then
                // MSG_SHOW_ANIMATION hides it.
                if (newProgress in 0..99) {
                    if (viewProgress!!.visibility == View.VISIBLE) {
                        viewProgress!!.progress = newProgress
                    }
                } else if (newProgress >= 100) {
                    if (uiHandler!!.hasMessages(MSG_SHOW_ANIMATION)) {
                        uiHandler!!.removeMessages(MSG_SHOW_ANIMATION)
                    }
                    viewProgress!!.progress = 100
                    uiHandler!!.sendEmptyMessageDelayed(MSG_SHOW_ANIMATION, 200L)
                }

                super.onProgressChanged(view, newProgress)
            }
        }
        webView!!.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewProgress!!.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                AppLog.logInfoTagged(TAG, "onPageFinished = $url ------mIsErrorPage = $mIsErrorPage")
                // Schedules the hide 800 ms later on every finish, so the bar also goes away when
                // progress never reports 100.
                uiHandler!!.sendEmptyMessageDelayed(MSG_SHOW_ANIMATION, 800L)

                if (mIsErrorPage)
                    revealErrorPage()
                else{
                    showDenyButton()
                    // Turn links that open a new tab into "newtab:" links handled by shouldOverrideUrlLoading
                    view.loadUrl("javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); if (target && target == '_blank') {link.setAttribute('target','_self');link.setAttribute('href','newtab:' + link.href);}}}")

                }
                // The error page stays visible after this reset until a later successful finish
                // calls showDenyButton, which hides it.
                mIsErrorPage = false
            }

            // Sub-resource failures are only logged and never set mIsErrorPage.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                if (!request.isForMainFrame && request.url != null) {
                    AppLog.logInfoTagged(TAG, "onReceivedResourceError = {${request.url},errorCode:${error.errorCode},description:${error.description}}")
                }
            }

            // Only the "newtab" scheme is intercepted: returning true stops the WebView from
            // loading it. Every other url returns false and loads in place.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val scheme = request?.url?.scheme
                if (scheme == "newtab") {
                    // The injected script built these as "newtab:" plus the absolute href, so
                    // removing the prefix gives back the href.
                    val uri : Uri? =  request?.url?.toString()?.removePrefix("newtab:")?.let { Uri.parse(it) }
                    val intent = Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.data=uri
                    // Without a matching app, startActivity throws; the exception is swallowed and
                    // the link does nothing.
                    try {
                        startActivity(intent)
                    } catch (ex: Exception) {
                        // No app can open the link; ignore it.
                    }

                    return true
                }
                return false
            }

            // The default request-based onReceivedError above forwards main-frame errors to this
            // callback, so both paths end here and mark the load as failed.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                AppLog.logInfoTagged(TAG, "onReceivedMainFrameError = {${failingUrl},errorCode:${errorCode},description:${description}}")
                mIsErrorPage = true
            }

            // Picks a message for the primary SSL error, cancels the request so the page doesn't
            // load, and shows a dialog whose confirm button only closes it.
            override fun onReceivedSslError(view: WebView, sslHandler: SslErrorHandler, error: SslError) {
                val message: String
                when (error.primaryError) {
                    SslError.SSL_DATE_INVALID -> message = getString(R.string.notification_error_ssl_date_invalid)
                    SslError.SSL_EXPIRED -> message = getString(R.string.notification_error_ssl_expired)
                    SslError.SSL_IDMISMATCH -> message = getString(R.string.notification_error_ssl_idmismatch)
                    SslError.SSL_NOTYETVALID -> message = getString(R.string.notification_error_ssl_not_yet_valid)
                    SslError.SSL_UNTRUSTED -> message = getString(R.string.notification_error_ssl_untrusted)
                    else -> message = getString(R.string.notification_error_ssl_cert_invalid)
                }
                sslHandler.cancel()
                val builder = AlertDialog.Builder(this@AgreementActivity)
                builder.setMessage(message)
                builder.setPositiveButton(R.string.confirm, null)
                val dialog = builder.create()
                dialog.show()
            }
        }

        // With a network connection, normal caching is used; offline, cached copies are preferred
        // even when stale.
        val settings = webView!!.getSettings()
        if (NetworkUtils2.isNetworkAvailable()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        }
        settings.setJavaScriptEnabled(true)
        settings.setBuiltInZoomControls(true)
        settings.setSupportZoom(true)
        settings.setDisplayZoomControls(false)
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.setDomStorageEnabled(true)
        // Page script reaches JsBridge through the global object MiDriveAppJs.
        webView!!.addJavascriptInterface(JsBridge(), "MiDriveAppJs")

        webView!!.requestFocus()
        errorPageView = findViewById(R.id.error_page)
        // Retries the same url with the locale appended and shows the bar first so progress
        // updates are drawn.
        errorPageView?.setOnClickListener { v ->
            viewProgress!!.visibility = View.VISIBLE
            webView!!.loadUrl(buildUrlWithLocale(url))
        }
    }

    private fun revealErrorPage() {
        errorPageView!!.visibility = View.VISIBLE
    }

    /**
     * Passes a deny label and its click action to setNextButton, and hides the error page. It runs
     * after each successful page finish, so the action is set again on each load.
     */
    fun showDenyButton(){
        setNextButton(getString(R.string.deny)) {
            val dialog = MessageDialog(this@AgreementActivity)
            dialog.setMessage(getString(R.string.app_agreement_and_privacy_deny))
            dialog.setNegativeButton(getString(R.string.cancel), null)
            dialog.setPositiveButton(getString(R.string.confirm)) {
                // Without a user token, it clears the stored agreement flag, finishes all tracked
                // activities and kills the process after 500 ms. With a token, it first calls the
                // agreement API, passing 0 to query.
                if (!App.getInstance().hasUserToken) {
                    MmkvStorage.getInstance().put("saved.local.agreement", false)
                    ActivityTracker.getInstance().finishAll()
                    handler.postDelayed({ Process.killProcess(Process.myPid()) }, 500)
                } else {
                    showLoading()
                    ApiUpdateUserAgreementVersion(this@AgreementActivity, object : ResponseCallback<Boolean> {
                        override fun onResponse(result: Boolean?) {
                            dismissLoading()
                            MmkvStorage.getInstance().put("saved.local.agreement", false)
                            // Logout runs inside launchOnIO; finishing the activities and
                            // scheduling the kill only happen after logout returns.
                            viewModel.launchOnIO {
                                viewModel.logout(this@AgreementActivity, showLogin = false)
                                ActivityTracker.getInstance().finishAll()
                                handler.postDelayed({ Process.killProcess(Process.myPid()) }, 500)
                            }

                        }

                        // On failure nothing is stored and the user stays on this screen.
                        override fun onErrorResponse(status: Int, message: String?) {
                            dismissLoading()
                            showToast(R.string.common_hint_unknown_error)
                        }

                    }).query(0)
                }
            }
            dialog.show()
        }
        errorPageView!!.visibility = View.GONE
    }

    /**
     * Back steps through the WebView history first and only leaves the screen when there is none.
     */
    override fun handleBackPressed() {
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.handleBackPressed()
        }
    }

    /**
     * The deny and agree buttons are hidden in initViews. Deny logs out through the view model.
     * Agree reports appConfigs.agreementVersion: on success it closes the screen, and on failure
     * it shows a toast and stays.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.deny) {
            viewModel.launchOnIO {
                viewModel.logout(this@AgreementActivity, true, true)
            }
        } else if (v.id == R.id.agree) {
            showLoading()

            ApiUpdateUserAgreementVersion(this, object : ResponseCallback<Boolean> {
                override fun onResponse(result: Boolean?) {
                    dismissLoading()
                    finish()
                }

                override fun onErrorResponse(status: Int, message: String?) {
                    dismissLoading()
                    showToast(R.string.common_hint_unknown_error)
                }
            }).query(appConfigs!!.agreementVersion)
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement_privacy)
        // Created before initViews, because the WebView callbacks and JsBridge all use it with !!.
        uiHandler = UiHandler()
        // Saved state is preferred over the intent so a recreated activity keeps the same url and
        // title; onSaveInstanceState writes the same two keys.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url")
            pageTitle = savedInstanceState.getString("page_initial_title")
        } else {
            url = intent.getStringExtra("url")
            pageTitle = intent.getStringExtra("page_initial_title")
        }
        title = pageTitle
        initViews()
        appConfigs = get<AppConfigManager>().appConfigs
        // Made visible before loading because onProgressChanged only updates values below 100
        // while the bar is visible.
        viewProgress!!.visibility = View.VISIBLE
        webView!!.loadUrl(buildUrlWithLocale(url))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("url", url)
        outState.putString("page_initial_title", pageTitle)
    }

    /**
     * WebView calls these methods off the main thread, so each one only posts a message and
     * UiHandler does the UI work.
     */
    inner class JsBridge {

        @JavascriptInterface
        fun goBack() {
            uiHandler!!.sendEmptyMessage(MSG_GO_BACK)
        }

        @JavascriptInterface
        fun jumpWifiSetting() {
            uiHandler!!.sendEmptyMessage(MSG_JUMP_WIFI_SETTING)
        }

        @JavascriptInterface
        fun setTitleJS(title: String?) {
            // The title travels as msg.obj; both int arguments are unused and left at 0.
            uiHandler!!.sendMessage(uiHandler!!.obtainMessage(MSG_JS_TITLE, 0, 0, title))
        }
    }

    /**
     * Binds to the looper of the thread that creates it, which is onCreate's thread, so
     * handleMessage runs there.
     */
    private inner class UiHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_JS_TITLE -> this@AgreementActivity.title = msg.obj as String?
                MSG_GO_BACK -> finish()
                // Opens the system Wi-Fi settings, then closes this screen.
                MSG_JUMP_WIFI_SETTING -> {
                    AppUtils.openWifiSettings(this@AgreementActivity)
                    finish()
                }
                // Despite its name, this message resets the bar to 0 and hides it.
                MSG_SHOW_ANIMATION -> {
                    viewProgress!!.progress = 0
                    viewProgress!!.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        private val TAG = AgreementActivity::class.java.simpleName
        /**
         * handleMessage dispatches on these values, so each must be distinct.
         */
        private const val MSG_SHOW_ANIMATION = 5
        private const val MSG_JS_TITLE = 1
        private const val MSG_GO_BACK = 3
        private const val MSG_JUMP_WIFI_SETTING = 4
        /**
         * In milliseconds; converted to Long where it is used as a delay.
         */
        private const val HIDE_ANIMATION_DELAY = 1000
    }
}
