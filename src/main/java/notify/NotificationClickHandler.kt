/*
 * Handles a tap on a notification-bar entry whose payload is JSON text. handleClick parses the
 * text into a CloudNotification, posts type 1 messages on the bus, then passes the message to
 * handleNotification. handleNotification accepts only type 1 messages whose content belongs to the
 * signed-in user's token. It passes the accepted content to runClickAction, which starts the
 * mark-as-read request on the IO dispatcher and runs the converted notification's click action
 * without waiting for that request.
 */
package notify

import app.base.BaseApplication
import app.ext.showToast
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.model.Notification
import com.mibetro.hiigge.data.model.convert
import com.mibetro.hiigge.data.network.CloudNotification
import com.mibetro.hiigge.data.repository.impl.NotificationRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.midrive.base.bus.LiveDataBus
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

object NotificationClickHandler:KoinComponent {


    private val TAG = NotificationClickHandler::class.java.simpleName

    private fun runClickAction(msg: Notification?) {
        val repo = getKoin().get<NotificationRepository>()
        val notification = msg?.convert(false)
        msg?.id?.let {
            // The request is a cold flow: it is sent when collected.
            CoroutineScope(Dispatchers.IO).launch { repo.setRead(it).collect {} }
        }
        notification?.clickAction?.invoke()
    }

    fun handleClick(title: String?, msg: String?) {
        AppLog.logInfoTagged(NotificationClickHandler.TAG, "handler click notification bar $msg")
        // A payload that fails to parse is logged and becomes null, so the click is dropped
        // silently.
        val msgBody: CloudNotification? = try {
            GsonUtils.fromJson(msg, CloudNotification::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        msgBody ?: return

        // Only type 1 messages are announced on the bus; other types still reach
        // handleNotification, which ignores them.
        if (msgBody.type != null && msgBody.type == 1) {

            LiveDataBus.get()
                .with("notify_msg_count_increased", CloudNotification::class.java).postValue(msgBody)

        }
        handleNotification(msgBody)


    }

    fun handleNotification(msgBody: CloudNotification?) {
        msgBody ?: return
        // A missing type or content ends handling with no toast and no action.
        msgBody.type ?: return
        msgBody.content ?: return
        val token = BaseApplication.getInstance().getUserToken()
        AppLog.logInfoTagged(NotificationClickHandler.TAG, "token " + (token != null))
        when (msgBody.type) {
            1 -> {
                val msg = msgBody.content
                AppLog.logInfoTagged(NotificationClickHandler.TAG, "msg ==  ${GsonUtils.toJson(msg)}")
                val userId = msg?.userId
                // A missing user id, no signed-in token, or content addressed to another user
                // shows the expired toast, and the notification is neither marked read nor acted
                // on.
                if (userId == null || token == null || userId != token.userID) {
                    showToast(R.string.notification_expired)
                    return
                }
                runClickAction(msg)
            }
            else -> {}
        }





    }
}
