// Stand-in for the push SDK plugin (the "mibetro_pusher" meta-data class that BaseApplication loads
// with getInstance(Context)), which is not in the repository and cannot run on the JVM. It keeps a
// registration token, alias and tags in memory, and hands messages that are pushed to it to the app
// the way the SDK's receiver does: a custom message to Application.dispatchForegroundCustomPushMessage,
// a notification click to notify.NotificationClickHandler.handleClick.
package com.mibetro.pusher

import android.content.Context
import com.mibetro.midrive.base.service.IPusher
import common.Consumer
import common.Lambda
import common.PushEnableCallback
import java.util.Hashtable
import java.util.UUID

class LocalPusher private constructor(context: Context) : IPusher() {

    private val appContext: Context = context.applicationContext ?: context
    private val token: String = UUID.randomUUID().toString().replace("-", "")
    private val aliases = LinkedHashSet<String>()
    private val tags = LinkedHashSet<String>()
    private val weightedTags = Hashtable<String, Int>()
    private var enabled = true

    override fun getDeviceToken(): String = token

    override fun getTags(tagListener: Lambda?) {
        tagListener?.invoke(tags.toSet())
    }

    override fun getWeightedTags(tagListener: Lambda?) {
        tagListener?.invoke(Hashtable(weightedTags))
    }

    override fun setAlias(prefix: String?, alias: String?, aliasResultListener: Lambda?) {
        aliases.clear()
        aliases.add((prefix ?: "") + (alias ?: ""))
        aliasResultListener?.invoke(aliases.toSet())
    }

    override fun addAlias(prefix: String?, alias: String?, aliasResultListener: Lambda?) {
        aliases.add((prefix ?: "") + (alias ?: ""))
        aliasResultListener?.invoke(aliases.toSet())
    }

    override fun deleteAlias(prefix: String?, alias: String?, aliasResultListener: Lambda?) {
        aliases.remove((prefix ?: "") + (alias ?: ""))
        aliasResultListener?.invoke(aliases.toSet())
    }

    override fun addTags(tagResultListener: Consumer?, vararg tags: String?) {
        tags.filterNotNull().forEach { this.tags.add(it) }
        tagResultListener?.accept(this.tags.toSet())
    }

    override fun deleteTags(tagResultListener: Consumer?, vararg tags: String?) {
        tags.filterNotNull().forEach { this.tags.remove(it) }
        tagResultListener?.accept(this.tags.toSet())
    }

    override fun addWeightedTags(tagResultListener: Consumer?, weightedTags: Hashtable<String, Int>?) {
        weightedTags?.let { this.weightedTags.putAll(it) }
        tagResultListener?.accept(Hashtable(this.weightedTags))
    }

    override fun deleteWeightedTags(tagResultListener: Consumer?, vararg tags: String?) {
        tags.filterNotNull().forEach { weightedTags.remove(it) }
        tagResultListener?.accept(Hashtable(weightedTags))
    }

    override fun enable(pushEnable: PushEnableCallback?) {
        enabled = true
        pushEnable?.onResult(true)
    }

    override fun disable(pushEnable: PushEnableCallback?) {
        enabled = false
        pushEnable?.onResult(false)
    }

    /** A custom (pass-through) message arrives while the app runs; dropped while push is disabled. */
    fun receiveCustomMessage(title: String?, message: String?): Boolean {
        if (!enabled) return false
        val method = appContext.javaClass.getMethod(
            "dispatchForegroundCustomPushMessage", Context::class.java, String::class.java, String::class.java
        )
        method.invoke(appContext, appContext, title, message)
        return true
    }

    companion object {
        @Volatile
        private var instance: LocalPusher? = null

        @JvmStatic
        fun getInstance(context: Context): LocalPusher =
            instance ?: synchronized(this) { instance ?: LocalPusher(context).also { instance = it } }
    }
}
