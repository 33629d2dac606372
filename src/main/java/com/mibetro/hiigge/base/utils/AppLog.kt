/*
 * Sends app log messages to the LogUtils library at verbose, debug, info, warn and error levels.
 * Tagged variants join tag and message with a pipe, so tag "Wifi" and message "up" become
 * "Wifi|up", and a null message becomes "Wifi|null". Lazy variants build the message by invoking
 * the lambda before passing it on. initLogConfig sets the tag, directory and file naming that
 * LogUtils uses for calls made after it.
 */
package com.mibetro.hiigge.base.utils

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SDCardUtils
import java.io.File

object AppLog {

    @JvmStatic
    fun logInfo(info: String?) {
        LogUtils.i(info)
    }

    @JvmStatic
    fun logInfoTagged(tag: String, message: String?) = logInfo(String.format("%s|%s", tag, message))

    @JvmStatic
    fun logInfoWithThrowable(tag: String, message: String?, t: Throwable?) = LogUtils.i(String.format("%s|%s", tag, message), t)

    @JvmStatic
    fun logInfoLazy(message: () -> String) = logInfo(message.invoke())

    @JvmStatic
    fun logDebug(info: String?) {
        LogUtils.d(info)
    }

    @JvmStatic
    fun logDebugTagged(tag: String, message: String?) = logDebug(String.format("%s|%s", tag, message))

    @JvmStatic
    fun logDebugWithThrowable(tag: String, message: String?, t: Throwable?) = LogUtils.d(String.format("%s|%s", tag, message), t)

    @JvmStatic
    fun logErrorWithThrowable(message: String?, t: Throwable?) = LogUtils.d(message, t)

    @JvmStatic
    fun logErrorLazy(message: () -> String) = logDebug(message.invoke())

    @JvmStatic
    fun logWarn(info: String?) {
        LogUtils.w(info)
    }

    @JvmStatic
    fun logWarnTagged(tag: String, message: String?) = logWarn(String.format("%s|%s", tag, message))

    @JvmStatic
    fun logWarnLazy(message: () -> String) = logWarn(message.invoke())

    /**
     * Chooses external app storage when it is mounted, otherwise an internal "log" folder, and
     * configures LogUtils output format and file naming.
     */
    fun initLogConfig(context: Context) {
        val canWriteExternalStorage = SDCardUtils.isSDCardEnableByEnvironment()

        // Uses the internal files dir when the external storage is not mounted. getExternalFilesDir can return null,
        // leaving dir null.
        val dir = if (canWriteExternalStorage) context.getExternalFilesDir("log")?.absolutePath else File(context.filesDir, "log").absolutePath

        LogUtils.getConfig().apply {
            setGlobalTag("Hiigge")
            setDir(dir) // 设置日志文件夹目录
            // Head, border and single-tag settings keep each entry to a single plain line under
            // the global tag.
            setLogHeadSwitch(false)
            setBorderSwitch(false)
            setSingleTagSwitch(true)
            // File output follows the same external-storage flag, so with the internal directory
            // chosen nothing is written to files.
            setLog2FileSwitch(canWriteExternalStorage)
            setFilePrefix("Hiigge")
            setFileExtension(".log") // 设置日志文件后缀
        }
    }

    @JvmStatic
    fun logVerbose(message: String?) = LogUtils.v(message)

    @JvmStatic
    fun logVerboseTagged(tag: String, message: String?) = logVerbose(String.format("%s|%s", tag, message))

    @JvmStatic
    fun logSevere(message: String?) = LogUtils.e(message)

    @JvmStatic
    fun logSevereTagged(tag: String, message: String?) = logSevere(String.format("%s|%s", tag, message))

    @JvmStatic
    fun logSevereWithThrowable(message: String?, t: Throwable?) = LogUtils.e(message, t)
}
