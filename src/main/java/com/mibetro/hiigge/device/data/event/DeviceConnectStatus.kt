/*
 * Carries a device's connection, bind or auth state as an Int code from the companion constants,
 * with optional device type info attached.
 */
package com.mibetro.hiigge.device.data.event

import com.mibetro.hiigge.device.data.model.DeviceTypeInfo

data class DeviceConnectStatus(val status: Int, val deviceTypeInfo: DeviceTypeInfo? = null){
    companion object{
        const val STATUS_NOT_CONNECTED = 0
        const val STATUS_CONNECTING = 1
        const val STATUS_CONNECTED = 2
        const val STATUS_CONNECT_FAIL = 3
        const val STATUS_BIND_SUCCESS = 4
        const val STATUS_BIND_FAIL = 5
        const val STATUS_AUTH_SYNCING = 6
        const val STATUS_AUTH_FAIL = 7
        const val STATUS_AUTH_SUCCESS = 8
    }
}
