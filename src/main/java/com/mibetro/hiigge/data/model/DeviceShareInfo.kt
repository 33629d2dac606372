/*
 * Wraps a single non-null list of SharedUser entries.
 */
package com.mibetro.hiigge.data.model

data class DeviceShareInfo(
    val sharedUsers: List<SharedUser>
)
