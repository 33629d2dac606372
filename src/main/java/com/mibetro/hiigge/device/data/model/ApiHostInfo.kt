/*
 * Immutable value pairing a numeric device type with its API host string.
 */
package com.mibetro.hiigge.device.data.model

data class ApiHostInfo(
    val deviceType: Long,
    val apiHost: String
)
