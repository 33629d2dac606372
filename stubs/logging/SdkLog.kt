// Stand-in for the log of the outside SDK that app.core.LoggerHolder names (not served): the printer the
// SDK hands its severe, debug and info lines to.
package logging

object SdkLog {
    interface Printer {
        fun severe(tag: String, msg: String?)
        fun debug(tag: String, msg: String?)
        fun info(tag: String?, msg: String?)
    }
}
