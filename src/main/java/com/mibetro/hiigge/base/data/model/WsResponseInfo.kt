/*
 * Immutable reply value with a nullable operation id, acknowledgement flag and code, device id and
 * content; deviceType and source have no defaults, so they must always be given.
 */
package com.mibetro.hiigge.base.data.model

data class WsResponseInfo (val ts: Long = 0L,
                           val operateId: String? = null,
                           val isAck:Boolean? = null ,
                           val ackCode:Int? = null ,
                           val deviceId:String? = null,
                           val deviceType:Int,
                           val source:Int,
                           val content:String? = null )
