package com.mibetro.hiigge.base.utils

import android.content.Context
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.s_2
import java.io.File

object AppLog {

    @JvmStatic
    fun logInfo(info: String?) {
        s_2.i(info)
    }

    @JvmStatic
    fun logInfoTagged(tag: String, message: String?) = logInfo(String.format("%s|%s", tag, message))

    @JvmStatic
    fun logInfoWithThrowable(tag: String, message: String?, t: Throwable?) = s_2.i(String.format("%s|%s", tag, message), t)

    /**
     * The lambda is invoked on every call, so the message is always built.
     */
    @JvmStatic
    fun logInfoLazy(message: () -> String) = logInfo(message.invoke())

    @JvmStatic
    fun logDebug(info: String?) {
        s_2.k(info)
    }

    @JvmStatic
    fun logDebugTagged(tag: String, message: String?) = logDebug(String.format("%s|%s", tag, message))

    @JvmStatic
    fun logDebugWithThrowable(tag: String, message: String?, t: Throwable?) = s_2.k(String.format("%s|%s", tag, message), t)

    @JvmStatic
    fun logErrorWithThrowable(message: String?, t: Throwable?) = s_2.k(message, t)

    @JvmStatic
    fun logErrorLazy(message: () -> String) = logDebug(message.invoke())

    @JvmStatic
    fun logWarn(info: String?) {
        s_2.t(info)
    }

    @JvmStatic
    fun logWarnTagged(tag: String, message: String?) = logWarn(String.format("%s|%s", tag, message))

    @JvmStatic
    fun logWarnLazy(message: () -> String) = logWarn(message.invoke())

    fun initLogConfig(context: Context) {
        val canWriteExternalStorage = d_2.i()

        // Uses the internal files dir when d_2.i() is false. getExternalFilesDir can return null,
        // leaving dir null.
        val dir = if (canWriteExternalStorage) context.getExternalFilesDir("log")?.absolutePath else File(context.filesDir, "log").absolutePath

        s_2.p().apply {
            C("Hiigge")
            z(dir) // 设置日志文件夹目录
            x(false)
            E(false)
            D(true)
            y(canWriteExternalStorage)
            B("Hiigge")
            A(".log") // 设置日志文件后缀
        }
    }

    @JvmStatic
    fun logVerbose(message: String?) = s_2.J(message)

    @JvmStatic
    fun logVerboseTagged(tag: String, message: String?) = logVerbose(String.format("%s|%s", tag, message))

    @JvmStatic
    fun logSevere(message: String?) = s_2.K(message)

    @JvmStatic
    fun logSevereTagged(tag: String, message: String?) = logSevere(String.format("%s|%s", tag, message))

    @JvmStatic
    fun logSevereWithThrowable(message: String?, t: Throwable?) = s_2.K(message, t)
}
