/*
 * Envelope of type, token, timestamp and device id around a String-keyed map; only obj lacks a
 * default.
 */
package com.mibetro.hiigge.data.model

data class WsRequestInfo(
    val type: Int = 0,
    val token: String = "",
    val ts: Long = 0,
    val obj: Map<String, Any>,
    val deviceId: String = ""
)
