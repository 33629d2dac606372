/*
 * Starts a Douyin login through the app's ISnsManager and passes each String posted on the
 * "douyin_login_success" LiveDataBus key to the AuthCallback, with an empty second argument.
 */
package app.login

import oauth.AuthCallback
import base.app.BaseApplication
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.intl.R
import com.mibetro.midrive.base.bus.LiveDataBus
import com.mibetro.midrive.base.service.ISnsManager
import com.blankj.utilcode.util.StringUtils
import app.ext.showToast
import java.lang.ref.WeakReference

class DouyinLoginHelper(activity: BaseProjectActivity, handler: AuthCallback?) {

    /**
     * Held weakly; once the activity is gone, login only shows the not-installed toast.
     */
    private val activityRef = WeakReference(activity)

    private var snsManager: ISnsManager? = null

    init {
        snsManager = BaseApplication.from(activity).snsManager
        val liveData = LiveDataBus.get().with("douyin_login_success", String::class.java)
        // With a null handler, results that arrive are ignored.
        liveData.observe(activity) { s -> handler?.onSuccess(s, "") }
    }

    fun login() {
        val activity = activityRef.get()
        if (snsManager?.isDYInstalled(activity) != true || activity == null) {
            StringUtils.getString(R.string.app_not_install).showToast()
        } else {
            // The !! holds because the check above passes only when snsManager is non-null.
            snsManager!!.douYinLogin(activity)
        }
    }

}
