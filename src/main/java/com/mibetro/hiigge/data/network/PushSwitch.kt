/*
 * Holds one integer switch key with its on/off value, plus two fixed codes.
 */
package com.mibetro.hiigge.data.network

data class PushSwitch(val switchKey: Int, val switchValue: Boolean) {
    companion object {
        const val DEVICE_ERROR = 11 //故障
        const val DEVICE_EVENT = 12 //异常事件
    }
}
