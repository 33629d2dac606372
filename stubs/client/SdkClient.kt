// Stand-in for the client of the outside SDK whose logger app.core.LoggerHolder sets up (not served): init
// keeps the application context and the printer the SDK logs through; getInstance fails until init has run.
package client

import android.content.Context
import logging.SdkLog

class SdkClient private constructor(val context: Context, val printer: SdkLog.Printer) {
    companion object {
        private var instance: SdkClient? = null

        @JvmStatic
        fun getInstance(): SdkClient = instance ?: throw IllegalStateException("SdkClient.init has not run")

        @JvmStatic
        fun init(context: Context, printer: SdkLog.Printer) {
            instance = SdkClient(context.applicationContext, printer)
        }
    }
}
