/*
 * Receives push payloads as JSON and turns them into system notifications through a first-in,
 * first-out queue. handlePushMsg parses the text into a CloudNotification. A type 1 message must
 * belong to the signed-in user's token, gets a handler from NotifyMsgHandlerFactory, and is
 * announced on the bus; messages of other types go straight to the queue. enqueue and handleNext
 * share pendingQueue and the hasPushTaskRunning flag, so a message added during a drain is picked
 * up by that drain instead of starting another. handleNext posts a system notification only for
 * type 1 messages with content, and each posted notification opens MainActivity with the message
 * attached.
 */
package notify

import listener.Lambda
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import app.base.BaseApplication
import app.ext.showToast
import com.mibetro.hiigge.base.ui.ActivityTracker
import com.mibetro.hiigge.base.ui.CustomActivity
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.network.CloudNotification
import com.mibetro.hiigge.data.network.notify.NotifyMsgHandler
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.mibetro.midrive.base.bus.LiveDataBus
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.GsonUtils
import org.koin.core.component.KoinComponent

class PushNotifier private constructor() : KoinComponent {


    /**
     * Messages wait here in arrival order; handleNext always takes from the front.
     */
    private val pendingQueue: MutableList<CloudNotification> = ArrayList()


    /**
     * Set by enqueue before it starts draining and cleared by handleNext once the queue is empty,
     * so a nested enqueue only appends.
     */
    private var hasPushTaskRunning = false

    /**
     * Post-incremented for each shown notification, so the first gets id 0, the next 1, and so on.
     */
    private var notificationId: Int = 0


    /**
     * Logs the message content.
     */
    private fun sendNow(notification: CloudNotification?, activity: CustomActivity, state: Lifecycle.State) {

        AppLog.logInfoTagged(TAG, "sendNow " + notification?.content)

    }

    private fun showNotification(notification: CloudNotification) {
        val context = Utils.getApp()
        val resultIntent = Intent(context, MainActivity::class.java)
        resultIntent.putExtra("notification_des", notification)
        // The notification's id is its request code, so each post keeps a PendingIntent (and
        // extras) of its own.
        val id = notificationId++
        val resultPendingIntent = PendingIntent.getActivity(
                context,
                id,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The system service is used only to create the channel; posting goes through
        // NotificationManagerCompat below.
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

        // The localized setting label serves as both channel id and channel name, and the builder
        // passes the same string, so notifications land in that channel; on Android O and later
        // the channel's default importance applies, and PRIORITY_HIGH affects only older versions.
        val channelName = StringUtils.getString(R.string.notify_setting)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(channelName, channelName, importance)
            mNotifyMgr.createNotificationChannel(notificationChannel)
        }

        val builder = NotificationCompat.Builder(context, channelName)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notification.title)
                .setContentText(notification.text)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(resultPendingIntent)

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.notify(
                id,
                builder.build()
        )
    }

    private fun handleNext() {
        AppLog.logInfoTagged(TAG, "handlerNext  list ${pendingQueue.size} hasPushTaskRunning $hasPushTaskRunning")
        // Each call removes the head before handling it, then recurses until the queue is empty,
        // which is the only place the running flag is cleared.
        if (pendingQueue.size > 0) {
            val notification = pendingQueue.removeAt(0)
            // Type 1 messages without content, and messages of any other type, are removed from
            // the queue without being shown.
            if (notification.type == 1 && null != notification.content) {
                showNotification(notification)

            }
            handleNext()
        } else {
            hasPushTaskRunning = false
            AppLog.logInfoTagged(TAG, " handlerNext  no push task")

        }
    }

    private fun canHandleNow(type: Int?, handler: NotifyMsgHandler?): Boolean {

        return false
    }

    /**
     * The message is always queued first; if no drain is running, this call drains the queue
     * synchronously before returning.
     */
    private fun enqueue(notification: CloudNotification) {


        pendingQueue.add(notification)
        if (hasPushTaskRunning) return
        hasPushTaskRunning = true
        handleNext()
    }

    fun handlePushMsg(title: String?, msg: String?) {

        AppLog.logInfoTagged(TAG, "handlerPushMsg $msg")
        val msgBody: CloudNotification? = try {
            GsonUtils.fromJson(msg, CloudNotification::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Payloads that failed to parse or carry no type are dropped here without a toast.
        if (msgBody?.type != null) {
            if (msgBody.type == 1) {
                val token = BaseApplication.getInstance().getUserToken()
                val content = msgBody.content
                // A missing user id, no signed-in token, or content for another user shows the
                // expired toast, and nothing is queued or announced.
                if (content?.userId == null || token == null || content.userId != token.userID) {
                    showToast(R.string.notification_expired)
                    return
                }
                val handler = NotifyMsgHandlerFactory.getInstance().createHandler(content)
                if (canHandleNow(content.type, handler)) {
                    sendWhenResumed(msgBody, content.type, handler)
                } else {
                    enqueue(msgBody)
                }

                // Reached for type 1 messages only, after the message has been sent or queued.
                LiveDataBus.get().with("notify_msg_count_increased", CloudNotification::class.java).postValue(msgBody)
            } else {
                // Messages of other types skip the user check and the bus announcement.
                enqueue(msgBody)

            }
        }
    }

    /**
     * Wraps sendNow in a listener for the RESUMED state and passes it to ActivityTracker; type and
     * handler are not read here.
     */
    @SuppressLint("CheckResult")
    fun sendWhenResumed(notification: CloudNotification?, type: Int?, handler: NotifyMsgHandler?) {

        fun callback(activity: CustomActivity, state: Lifecycle.State) {
            sendNow(notification, activity, state)
        }
        // The same listener instance is registered and then removed
        val listener = Lambda<CustomActivity, Lifecycle.State>(::callback)
        ActivityTracker.getInstance().addStateListener(Lifecycle.State.RESUMED, listener)
        ActivityTracker.getInstance().removeStateListener(Lifecycle.State.RESUMED, listener)


    }

    companion object {


        private val TAG = PushNotifier::class.java.simpleName
        /**
         * The holder object is initialised only on first access, and the JVM initialises it once,
         * so every caller shares one PushNotifier.
         */
        fun getInstance(): PushNotifier = SingletonHolder.instance
    }


    private object SingletonHolder {
        val instance: PushNotifier = PushNotifier()
    }
}
