/*
 * Shows one web page inside a FrameLayout that fills the screen, using AgentWeb. onCreate reads
 * the url and title from saved state or the launching intent, builds the AgentWeb view and then
 * loads the url through loadUrl. The pause, resume and destroy callbacks pass the event to
 * AgentWeb's web lifecycle before calling super. onSaveInstanceState writes the same two keys that
 * onCreate reads back. Turning to landscape enters full screen, and any other orientation leaves
 * it.
 */
package com.mibetro.hiigge.ui.component.common

import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.AppLog
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebUIControllerImplBase
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import fullscreen.FullscreenUtils

class CommonWebViewActivity : BaseProjectActivity() {

    /**
     * Null until onCreate builds it, so every use goes through a safe call and does nothing before
     * then.
     */
    private var agentWeb: AgentWeb.PreAgentWeb? = null
    private var pageUrl: String? = ""
    private var pageTitle: String? = ""
    private val httpsPrefix = "https://"

    fun loadUrl(url: String) {
        AppLog.logInfoLazy { "loading page $url" }
        if (!url.contains(httpsPrefix) && !url.startsWith("http://")) {
            agentWeb?.go(httpsPrefix + url)
        } else {
            agentWeb?.go(url)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//全屏
            FullscreenUtils.enterFullscreen(this)
            ImmersionBar.with(this, false).fitsSystemWindows(false)
                .transparentNavigationBar()
                .init()
        } else {
            // Any orientation other than landscape, including undefined, restores the normal
            // immersion bar set up by initImmersionBar.
            FullscreenUtils.exitFullscreen(this)
            initImmersionBar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = FrameLayout(this)
        layout.layoutParams = ViewGroup.LayoutParams(-1, -1)
        setContentView(layout)
        // Saved state wins over the intent, and pageUrl is only set here, so a recreated screen
        // reloads the first url rather than the page the user navigated to.
        if (savedInstanceState != null) {
            pageUrl = savedInstanceState.getString("url")
            pageTitle = savedInstanceState.getString("page_initial_title")
        } else {
            pageUrl = intent.getStringExtra("url")
            pageTitle = intent.getStringExtra("page_initial_title")
        }
        title = pageTitle
        // Remote debugging of web contents is turned on only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                layout,
                ViewGroup.LayoutParams(-1, -1)
            )//传入AgentWeb 的父控件
            .useDefaultIndicator(-1, 2)
            .setAgentWebWebSettings(WebSettingsConfig())//设置 AgentWebSettings
            .setWebViewClient(WebViewClient())
            .setWebChromeClient(WebChromeClient())
            .setAgentWebUIController(AgentWebUIControllerImplBase()) //自定义 UI
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用
            .interceptUnkownUrl()//拦截找不到相关页面的Url
            .createAgentWeb()
            .ready()
        // With no url in the intent or saved state, nothing is loaded and the page stays blank.
        pageUrl?.let { loadUrl(it) }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("url", pageUrl)
        outState.putString("page_initial_title", pageTitle)
    }

    override fun onDestroy() {
        agentWeb?.get()?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    /**
     * Only the back key is consumed; other keys go to the default handling. Back first lets the page go back in
     * its history and closes the screen only when the WebView does not handle the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // False means the WebView could not go back, so the screen closes. If agentWeb is null
            // the comparison is not true, and back is still consumed without closing.
            if (agentWeb?.get()?.handleKeyEvent(keyCode, event) == false) {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        agentWeb?.get()?.webLifeCycle?.onPause()
        super.onPause()

    }

    override fun onResume() {
        agentWeb?.get()?.webLifeCycle?.onResume()
        super.onResume()
    }

    class WebSettingsConfig internal constructor() : AbsAgentWebSettings() {
        private var mAgentWeb: AgentWeb? = null
        override fun toSetting(view: WebView): IAgentWebSettings<*> {
            // Must run first so the library's default settings are applied before the overrides
            // below replace them.
            super.toSetting(view)
            webSettings?.apply {
                blockNetworkImage = false
                allowFileAccess = false
                setNeedInitialFocus(true) //当webview调用requestFocus时为webview设置节点
                defaultFontSize = 16 //设置 WebView 字体的大小，默认大小为 16
                minimumFontSize = 12 //设置 WebView 支持的最小字体大小，默认为 8
                setGeolocationEnabled(true)
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }
            return this
        }

        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
            mAgentWeb = agentWeb
        }
    }
}
