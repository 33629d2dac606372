/*
 * Event carrying an integer WebSocket status code from the constants below, plus an optional
 * device id.
 */
package com.mibetro.hiigge.base.data.event

/**
 * deviceId defaults to null, so an event can carry only a status.
 */
data class WebSocketStatusEvent(val status: Int, val deviceId: String? = null) {
    companion object {
        //未连接
        const val STATUS_NOT_CONNECTED = 0
        // 正在连接
        const val STATUS_CONNECTING = 1
        // 认证成功，正在同步设备数据
        const val STATUS_AUTH_SYNCING = 2
        // 认证失败
        const val STATUS_AUTH_FAIL = 3
        const val STATUS_AUTH_SUCCESS = 4
        const val STATUS_BIND_AUTH_SUCCESS = 5
        // 真正连接设备上
        const val STATUS_CONNECTED = 6
    }
}
