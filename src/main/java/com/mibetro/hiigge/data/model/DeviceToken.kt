/*
 * Value type pairing an Extra payload with an actionToken string, which takes its default when
 * omitted.
 */
package com.mibetro.hiigge.data.model

data class DeviceToken(
    val extra: Extra,
    val actionToken: String = ""
)
