package device.pi3505

import app.base.BaseApplication

/**
 * Reports that the PI3505 home card came to the front or left it, through the app's event recorder.
 */
object PI3505Reporter {
    fun event() {
        val app = BaseApplication.getInstance()
        app.recordEvent(app, "pi3505_card", "device")
    }
}
