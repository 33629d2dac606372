/*
 * Holds a wifiKey string that takes its default when omitted; DeviceToken carries one as extra.
 */
package com.mibetro.hiigge.data.model

data class Extra(
    val wifiKey: String = ""
)
