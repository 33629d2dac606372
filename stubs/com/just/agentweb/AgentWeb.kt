// Stand-in for AgentWeb (com.just.agentweb), which Maven Central does not serve: a plain
// android.webkit.WebView put into the given parent, with only the members the app calls.
package com.just.agentweb

import android.app.Activity
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView

class AgentWeb private constructor(private val builder: Builder) {

    val webCreator: WebView = WebView(builder.activity)

    val webLifeCycle: WebLifeCycle = WebLifeCycle(webCreator)

    init {
        builder.settings?.let {
            it.toSetting(webCreator)
            it.bindAgentWebSupport(this)
        }
        builder.webViewClient?.let { webCreator.webViewClient = it }
        builder.webChromeClient?.let { webCreator.webChromeClient = it }
        builder.parent?.addView(webCreator, builder.layoutParams ?: ViewGroup.LayoutParams(-1, -1))
    }

    /** Back goes back in the page history first; false when there is nothing to go back to. */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webCreator.canGoBack()) {
            webCreator.goBack()
            return true
        }
        return false
    }

    class Builder internal constructor(internal val activity: Activity) {
        internal var parent: ViewGroup? = null
        internal var layoutParams: ViewGroup.LayoutParams? = null
        internal var settings: IAgentWebSettings<*>? = null
        internal var webViewClient: android.webkit.WebViewClient? = null
        internal var webChromeClient: android.webkit.WebChromeClient? = null
        internal var uiController: AgentWebUIControllerImplBase? = null
        internal var openOtherPageWays: DefaultWebClient.OpenOtherPageWays? = null
        internal var interceptUnknownUrl = false
        /**
         * The indicator color and height, the UI controller, the page-opening mode and the
         * unknown-URL flag are only stored and never read, whereas AgentWeb shows a progress
         * indicator and acts on the others.
         */
        internal var indicatorColor = -1
        internal var indicatorHeight = 0

        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        fun useDefaultIndicator(color: Int, heightDp: Int) = apply {
            indicatorColor = color
            indicatorHeight = heightDp
        }

        fun setAgentWebWebSettings(settings: IAgentWebSettings<*>) = apply { this.settings = settings }

        fun setWebViewClient(client: android.webkit.WebViewClient) = apply { webViewClient = client }

        fun setWebChromeClient(client: android.webkit.WebChromeClient) = apply { webChromeClient = client }

        fun setAgentWebUIController(controller: AgentWebUIControllerImplBase) = apply { uiController = controller }

        fun setOpenOtherPageWays(ways: DefaultWebClient.OpenOtherPageWays) = apply { openOtherPageWays = ways }

        fun interceptUnkownUrl() = apply { interceptUnknownUrl = true }

        fun createAgentWeb(): PreAgentWeb = PreAgentWeb(AgentWeb(this))
    }

    class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {
        private var ready = false

        fun ready(): PreAgentWeb = apply { ready = true }

        fun go(url: String?): AgentWeb {
            if (!ready) ready()
            if (!url.isNullOrEmpty()) agentWeb.webCreator.loadUrl(url)
            return agentWeb
        }

        fun get(): AgentWeb = agentWeb
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)
    }
}

/** Pauses, resumes and tears down the page with its screen. */
class WebLifeCycle internal constructor(private val webView: WebView) {
    fun onPause() {
        webView.onPause()
        webView.pauseTimers()
    }

    fun onResume() {
        webView.onResume()
        webView.resumeTimers()
    }

    fun onDestroy() {
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }
}

interface IAgentWebSettings<T> {
    fun toSetting(view: WebView): IAgentWebSettings<*>
    val webSettings: T?
}

/** Applies the usual page defaults (JavaScript, DOM storage, wide viewport); subclasses adjust them. */
abstract class AbsAgentWebSettings : IAgentWebSettings<android.webkit.WebSettings> {
    private var settings: android.webkit.WebSettings? = null

    /**
     * Sets only these five options, whereas AgentWeb's own settings class configures many more on
     * the WebView.
     */
    override fun toSetting(view: WebView): IAgentWebSettings<*> {
        settings = view.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
        }
        return this
    }

    override val webSettings: android.webkit.WebSettings? get() = settings

    protected abstract fun bindAgentWebSupport(agentWeb: AgentWeb?)

    internal fun bind(agentWeb: AgentWeb) = bindAgentWebSupport(agentWeb)
}

internal fun IAgentWebSettings<*>.bindAgentWebSupport(agentWeb: AgentWeb) {
    (this as? AbsAgentWebSettings)?.bind(agentWeb)
}

open class WebViewClient : android.webkit.WebViewClient()

open class WebChromeClient : android.webkit.WebChromeClient()

open class AgentWebUIControllerImplBase

class DefaultWebClient {
    enum class OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
