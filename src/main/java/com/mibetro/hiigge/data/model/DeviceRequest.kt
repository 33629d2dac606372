/*
 * Wraps a nullable list of request items with ts, token and traceId strings.
 */
package com.mibetro.hiigge.data.model

data class DeviceRequest(
    val requestBodyObject: List<RequestBodyObjectItem?>?,
    val ts: String = "",
    val token: String = "",
    val traceId: String = ""
)
