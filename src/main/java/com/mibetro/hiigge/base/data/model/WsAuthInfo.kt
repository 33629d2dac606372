/*
 * Handshake authentication fields: an operation id, a handshake token and a Long timestamp.
 */
package com.mibetro.hiigge.base.data.model

data class WsAuthInfo(
    val operateId: Int = 0,
    val handshakeToken: String = "",
    val ts: Long = 0L
)
