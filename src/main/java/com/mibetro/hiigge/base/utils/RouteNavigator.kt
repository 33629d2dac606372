/*
 * Wraps ARouter navigation for the app. It builds fragment_param_* bundles and intents for
 * CommonBaseActivity, which hosts a fragment chosen by path or class name. Every navigate method
 * goes through navigateWithOptions, which applies flags and the green channel. It also finishes
 * the calling Activity on arrival when asked and shows a not-found toast when a route is lost. The
 * compat getters use the typed Parcelable getters on API 33 and later.
 */
package com.mibetro.hiigge.base.utils

import app.base.BaseApplication
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.intl.R
import app.ext.showToast
import com.alibaba.android.arouter.launcher.ARouter
import device.scan.DialogHelper

/**
 * @Description  : 路由跳转工具
 */

object RouteNavigator {

    /**
     * 构建 CommonBaseActivity 所需的 Bundle
     */
    fun buildFragmentBundle(
        path: String?,
        className: String?,
        bundle: Bundle?,
        title: String?
    ): Bundle {
        // The path is always written, even when null; class, data and title are written only when
        // non-null.
        return Bundle().apply {
            putString("fragment_param_path", path)
            className?.let { putString("fragment_param_class", it) }
            if (bundle != null) {
                putBundle("fragment_param_data", bundle)
            }
            title?.let { putString("fragment_param_title", it) }
        }
    }

    /**
     * 构建用于 Fragment 的 Intent
     */
    fun buildIntent(
        context: Context,
        path: String? = null,
        className: String? = null,
        bundle: Bundle? = null,
        title: String? = null
    ): Intent {
        // Unlike buildFragmentBundle, all four extras are written even when null, using the same
        // key names.
        return Intent(context, CommonBaseActivity::class.java).apply {
            putExtra("fragment_param_class", className)
            putExtra("fragment_param_data", bundle)
            putExtra("fragment_param_title", title)
            putExtra("fragment_param_path", path)
        }
    }

    /**
     * 安全获取 Parcelable（兼容低版本）
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    @JvmStatic
    fun <T> getParcelableCompat(
        bundle: Bundle?,
        key: String,
        clazz: Class<T>
    ): T? = bundle.run { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Below API 33 the cast is unchecked, so a mismatched clazz only fails where the value is
        // used.
        this?.getParcelable(key, clazz)
    } else {
        this?.getParcelable<Parcelable>(key) as T?
    } }

    /**
     * 安全获取 ParcelableArrayList（兼容低版本）
     */
    @JvmStatic
    fun <T : Parcelable> getParcelableArrayListCompat(
        bundle: Bundle?,
        key: String,
        clazz: Class<T>
    ): ArrayList<T>? = bundle.run { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // A null bundle gives null on both branches through the safe call.
        this?.getParcelableArrayList(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        this?.getParcelableArrayList<T>(key)
    } }

    /**
     * 基础跳转：路径 + 可选 Bundle
     */
    @JvmStatic
    fun navigate(context: Context?, path: String) {
        navigateWithOptions(context, path)
    }

    @JvmStatic
    fun navigate(context: Context?, path: String, bundle: Bundle) {
        navigateWithOptions(context, path, bundle)
    }

    /**
     * Base callback: arrival does nothing, and a lost route shows a not-found toast. Subclasses
     * that override only onArrival keep the toast.
     */
    abstract class DefaultNavCallback : NavCallback() {
        override fun onArrival(postcard: Postcard) {}

        override fun onLost(postcard: Postcard) {
            super.onLost(postcard)
            showToast(R.string.common_page_not_find)
        }
    }

    /**
     * 高级跳转：支持 Context 可空
     */
    @JvmStatic
    fun navigateWithOptions(
        context: Context? = null,
        path: String,
        bundle: Bundle? = null,
        flags: Int = 0,
        greenChannel: Boolean = false,
        finishSelf: Boolean = false,
        requestCode: Int = -1,
        callback: NavCallback? = null
    ) {
        // The postcard is built first so flags and the green channel apply before navigation; a
        // green channel skips ARouter's interceptors.
        val postcard = ARouter.getInstance().build(path).with(bundle)

        if (flags != 0) postcard.addFlags(flags)
        if (greenChannel) postcard.greenChannel()

        // Only an Activity context uses requestCode and finishSelf; any other context, including
        // null, is passed on to ARouter as is and ignores both.
        when (context) {
            is Activity -> postcard.navigation(context, requestCode, object : DefaultNavCallback() {
                override fun onArrival(arrivedPostcard: Postcard) {
                    // Finishing on arrival closes the current page only after the target has
                    // started; if the route is lost, the page stays.
                    if (finishSelf) context.finish()
                    callback?.onArrival(arrivedPostcard)
                }
            })

            else -> postcard.navigation(context, object : DefaultNavCallback() {
                override fun onArrival(arrivedPostcard: Postcard) {
                    super.onArrival(arrivedPostcard)
                    callback?.onArrival(arrivedPostcard)
                }
            })
        }
    }

    /**
     * 打开 WebView（常用场景封装）
     */
    fun openWebView(context: Context? = null, url: String?, title: String? = null) {
        // Sent through the green channel under the url and page_initial_title keys, so
        // interceptors do not run for the web view route.
        navigateWithOptions(
            context = context,
            path = "/app/webview",
            bundle = Bundle().apply {
                putString("url", url)
                putString("page_initial_title", title)
            },
            greenChannel = true
        )
    }

    /**
     * 跳转CommonBaseActivity
     */
    @JvmStatic
    fun navigateToCommonBase(
        context: Context? = null,
        path: String? = null,
        className: String? = null,
        title: String? = null,
        bundle: Bundle? = null,
        finishSelf: Boolean = false,
        requestCode: Int = -1,
        loginRequired: Boolean = false
    ) {
        // A page that needs a signed-in user opens the login screen instead while no one is.
        if (loginRequired && BaseApplication.getInstance().getUserToken() == null) {
            // Returns without navigating, so neither the target route nor the callbacks run.
            DialogHelper.showLoginDialog(context, null)
            return
        }
        // The caller's path and class name travel inside the bundle; ARouter itself always opens
        // the CommonBaseActivity route.
        navigateWithOptions(
            context,
            path = "/base/common_base",
            buildFragmentBundle(
                path, className, bundle, title
            ),
            finishSelf = finishSelf,
            requestCode = requestCode
        )
    }

    /**
     * 跳转CommonBaseActivity带回调
     */
    @JvmStatic
    fun navigateToCommonBaseWithCallback(
        context: Context? = null,
        path: String? = null,
        className: String? = null,
        title: String? = null,
        bundle: Bundle? = null,
        finishSelf: Boolean = false,
        requestCode: Int = -1,
        callback: (() -> Unit)? = null
    ) {
        // Unlike navigateToCommonBase there is no login check here. The callback runs only when
        // the target is reached, after finishSelf.
        navigateWithOptions(
            context,
            path = "/base/common_base",
            buildFragmentBundle(
                path, className, bundle, title
            ),
            finishSelf = finishSelf,
            requestCode = requestCode,
            callback = object : NavCallback() {
                // Only onArrival is overridden, and it is invoked by the DefaultNavCallback
                // wrapper in navigateWithOptions, which still handles a lost route.
                override fun onArrival(postcard: Postcard?) {
                    callback?.invoke()
                }
            }
        )
    }
}
