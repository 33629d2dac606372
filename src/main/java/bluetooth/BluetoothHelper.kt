package bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context
import com.blankj.utilcode.util.Utils

/** The state of this device's Bluetooth adapter. */
object BluetoothHelper {

    /** True when the device has a Bluetooth adapter and it is switched on. */
    @JvmStatic
    fun isBluetoothEnabled(): Boolean {
        val manager = Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter?.isEnabled == true
    }
}
