/*
 * Same envelope as WsRequestInfo minus device id, carrying a nullable WsRep instead of a map.
 */
package com.mibetro.hiigge.data.model

data class WsResponseInfo(
    val type: Int = 0,
    val token: String = "",
    val ts: Long = 0,
    val obj: WsRep?
)
