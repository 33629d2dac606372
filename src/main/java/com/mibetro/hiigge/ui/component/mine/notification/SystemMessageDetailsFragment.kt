/*
 * Shows one notification's details in a Compose fragment opened through the router path. The
 * companion launch packs a Notification into a Bundle and navigates to that path. onAttach then
 * reads the same keys back into fields, and SetContent passes those fields to showDetails.
 */
package com.mibetro.hiigge.ui.component.mine.notification

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.facade.annotation.Route
import app.ext.resString
import app.ui.notification.showDetails
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.model.Notification
import com.mibetro.hiigge.intl.R

/**
 * The path must match the string in launch, or navigation will not reach this fragment.
 */
@Route(path = "/app_second/msg_setting_detail")
class SystemMessageDetailsFragment : BaseComposeFragment() {

    private var title: String? = null
    private var description: String? = null
    private var time: String? = null

    private var notificationId: String? = null

    /**
     * Any key absent from the arguments leaves its field null; for example, the id is absent for
     * notifications that were already read.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        title = arguments?.getString("notification_title")
        description = arguments?.getString("notification_desc")
        time = arguments?.getString("notification_time")

        notificationId = arguments?.getString("notification_id")
    }

    @Composable
    override fun SetContent() {
        showDetails(notificationId, title, description, time)
    }

    companion object {
        fun launch(notification: Notification) {
            val actionBarTitle = resString(R.string.app_notification_setting_detail)

            val args = Bundle()
            // The id is sent only for unread notifications, so on the details side a null
            // notificationId marks a notification that was already read.
            if (!notification.read) {
                args.putString("notification_id", notification.id)
            }
            notification.title?.let { args.putString("notification_title", it) }
            notification.desc?.let { args.putString("notification_desc", it) }
            // The time text is computed once here, when the screen is launched, and is passed as a
            // finished string.
            args.putString("notification_time", notification.getDetailTimeSpanByNow())

            RouteNavigator.navigateToCommonBase(
                path = "/app_second/msg_setting_detail",
                title = actionBarTitle,
                bundle = args
            )
        }
    }
}
