/*
 * Groups the token, address and AES key that describe one WebSocket channel.
 */
package com.mibetro.hiigge.base.data.model

data class WebSocketInfo(
    val websocketToken: String = "",        // 通道标识
    val websocketAddress: String = "",      // 通道地址
    val websocketAesKey: String = ""        // 通道私钥
)
