package device.bind.ui

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo

// The device a bind page works on, held in a state that its steps read and replace.
internal fun getInfo(infoState: MutableState<DeviceTypeInfo>): DeviceTypeInfo = infoState.value

internal fun setInfo(infoState: MutableState<DeviceTypeInfo>, info: DeviceTypeInfo) {
    infoState.value = info
}
