/*
 * Immutable value for one request: timestamp, device id and type, optional operation id, integer
 * target and optional text content.
 */
package com.mibetro.hiigge.base.data.model

data class WsRequestInfo(val ts: Long = 0L,
                         val deviceId:String = "",
                         val deviceType:Int,
                         val operateId:String? = null,
                         val target:Int,
                         val content:String? = null)
