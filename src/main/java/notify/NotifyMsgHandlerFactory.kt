/*
 * Turns a stored Notification into a NotifyMsgHandler that can act on its body. createHandler
 * first filters by notification type, and the types it accepts depend on AccountUtils.isIntl().
 * parse then reads the body's triggerType and deserializes the whole body with Gson into the class
 * matched to that trigger. An empty body, a null or unlisted type, an unknown triggerType, or a
 * handler whose canResolve() is false all fall back to NotifyUnknownType, so createHandler never
 * returns null. One lazily created instance is shared through getInstance, and its constructor
 * collects the application's non-null platform plugins.
 */
package notify

import android.text.TextUtils
import app.base.BaseApplication
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.data.model.Notification
import com.mibetro.hiigge.data.network.notify.NotifyDeviceMsgBody
import com.mibetro.hiigge.data.network.notify.NotifyMsgHandler
import com.mibetro.hiigge.data.network.notify.NotifyOtaMsgBody
import com.mibetro.hiigge.data.network.notify.NotifyUnknownType
import com.blankj.utilcode.util.GsonUtils
import org.json.JSONException
import org.json.JSONObject

class NotifyMsgHandlerFactory {
    private val handlers = ArrayList<Any>()

    companion object {

        private var instance: NotifyMsgHandlerFactory? = null

        fun getInstance(): NotifyMsgHandlerFactory {
            if (instance == null) {
                instance = NotifyMsgHandlerFactory()
            }
            return instance!!
        }

        // A missing triggerType key gives -1, and a JSONException during parsing is also mapped to
        // -1; both end in null.
        fun parse(data: String?, isJPushMsg: Boolean): NotifyMsgHandler? {
            val triggerType = try {
                JSONObject(data).optInt("triggerType", -1)
            } catch (e: JSONException) {
                e.printStackTrace()
                -1
            }
            return when (triggerType) {
                // For example, triggerType 10003 yields a NotifyDeviceMsgBody, while 2001001 or
                // 20002 yield a NotifyOtaMsgBody.
                10001, 10002, 10003, 10004, 10005, 10006 -> GsonUtils.fromJson(data, NotifyDeviceMsgBody::class.java)
                2001001, 2001002 -> GsonUtils.fromJson(data, NotifyOtaMsgBody::class.java)
                20001, 20002 -> GsonUtils.fromJson(data, NotifyOtaMsgBody::class.java)
                else -> null
            }
        }
    }

    init {
        BaseApplication.getInstance().getPlatformPlugins()?.let {
            if (it.isNotEmpty()) {

                // Only non-null plugin values are kept; a null or empty plugin map leaves handlers
                // empty.
                handlers.addAll(it.values.filterNotNull())
            }
        }
    }

    fun createHandler(notifyMsg: Notification, isJPushMsg: Boolean = true): NotifyMsgHandler {
        if (TextUtils.isEmpty(notifyMsg.body) || notifyMsg.type == null) return NotifyUnknownType()

        // For example, type 12 is parsed in both modes, 13 only when isIntl() is true, and 10 or
        // 11 only when it is false; any other type gives null.
        val resultMsg: NotifyMsgHandler? = if (AccountUtils.isIntl()) {
            when (notifyMsg.type) {
                12, 13 -> parse(notifyMsg.body, isJPushMsg)
                else -> null
            }
        } else {
            when (notifyMsg.type) {
                10, 12, 11 -> parse(notifyMsg.body, isJPushMsg)
                else -> null
            }
        }
        // A body that parsed to a class but cannot be resolved is treated the same as an unknown
        // type.
        return if (resultMsg == null || !resultMsg.canResolve()) {
            NotifyUnknownType()
        } else resultMsg

    }


}
