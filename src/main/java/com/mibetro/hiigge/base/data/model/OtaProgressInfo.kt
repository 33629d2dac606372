/*
 * Groups a status code and device id with three optional values that default to null.
 */
package com.mibetro.hiigge.base.data.model

data class OtaProgressInfo(
        val status: Int,
        val downloadStartTs: Long? = null,
        val otaStartTs: Long? = null,
        val deviceId: String,
        val lastCodeFromDevice: Int? = null,
)
