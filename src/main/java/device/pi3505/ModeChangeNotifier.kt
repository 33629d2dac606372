package device.pi3505

import app.base.BaseApplication

/**
 * Reports a PI3505 drainage-mode change made from the drainage controls, through the app's event
 * recorder.
 */
object ModeChangeNotifier {
    fun notifyModeChanged() {
        val app = BaseApplication.getInstance()
        app.recordEvent(app, "pi3505_mode_change", "device")
    }
}
