package device.scan

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R

/**
 * The screens that the start, login and update flows lead to: the main screen, the login screen,
 * the app's update dialog and page, and the app's store listing.
 */
object DialogHelper {

    /**
     * Opens the main screen as the only screen of the task, at the tab the bundle names
     * ("fragment_index"); the callback runs once it has opened.
     */
    @JvmStatic
    fun jump2MainChoicePageShowMallRedHot(
        context: Context? = null,
        bundle: Bundle? = null,
        showMallRedHot: Boolean = false,
        callback: (() -> Unit)? = null,
    ) {
        val extras = bundle ?: Bundle()
        extras.putBoolean("show_mall_red_hot", showMallRedHot)
        RouteNavigator.navigateWithOptions(
            context ?: ActivityUtils.getTopActivity(),
            "/app/main",
            extras,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            callback = arrival(callback)
        )
    }

    /** Opens the login screen; the callback runs once it has opened. */
    @JvmStatic
    fun showLoginDialog(context: Context?, callback: (() -> Unit)?) {
        RouteNavigator.navigateWithOptions(
            context ?: ActivityUtils.getTopActivity(),
            "/start/login",
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            callback = arrival(callback)
        )
    }

    /** Offers the newer app (kept by the update check) over the top screen; confirming opens its update page. */
    @JvmStatic
    fun showUpdateDialog() {
        val activity = ActivityUtils.getTopActivity() ?: return
        MessageDialog(activity).apply {
            setTitleText(activity.getString(R.string.app_soft_update_title))
            setMessage(activity.getString(R.string.app_soft_update_msg))
            setNegativeButton(activity.getString(R.string.cancel), null)
            setPositiveButton(activity.getString(R.string.confirm)) { openUpdatePage() }
            show()
        }
    }

    /** Opens the app's own update page (/app_third/ota). */
    @JvmStatic
    fun openUpdatePage() {
        RouteNavigator.navigateToCommonBase(ActivityUtils.getTopActivity(), "/app_third/ota")
    }

    /** Opens the app's page in the store app. */
    @JvmStatic
    fun openAppStore() {
        val context: Context = ActivityUtils.getTopActivity() ?: return
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppUtils.getAppPackageName()))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun arrival(callback: (() -> Unit)?): NavCallback? = callback?.let {
        object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {
                it.invoke()
            }
        }
    }
}
