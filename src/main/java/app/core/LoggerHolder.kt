/*
 * Hands out the shared SdkClient, initialising it on the first failed lookup with a printer that
 * forwards the SDK's severe, debug and info output to AppLog.
 */
package app.core

import client.SdkClient
import com.mibetro.hiigge.base.utils.AppLog
import com.blankj.utilcode.util.Utils
import logging.SdkLog

object LoggerHolder {
    const val DEFAULT_LEVEL = 8

    private class LogPrinter : SdkLog.Printer {

        override fun severe(tag: String, msg: String?) {
            AppLog.logSevereTagged(tag, msg ?: "")
        }

        override fun debug(tag: String, msg: String?) {
            AppLog.logDebugTagged(tag, msg ?: "")
        }

        /**
         * Unlike severe and debug, this drops the tag, and the message is built lazily inside the
         * lambda.
         */
        override fun info(tag: String?, msg: String?) {
            AppLog.logInfoLazy { msg ?: "" }
        }

    }

    fun getLogger(): SdkClient {
        return try {
            SdkClient.getInstance()
        } catch (ex: IllegalStateException) {
            // Not initialized yet: set up the client with the app's log printer first
            SdkClient.init(Utils.getApp(), LogPrinter())
            // A second IllegalStateException here is not caught and reaches the caller.
            SdkClient.getInstance()
        }
    }
}
