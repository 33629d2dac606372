/*
 * Carries one sharing record for a home or device, with owner, link and invite details.
 */
package com.mibetro.hiigge.data.network

/**
 * Only ownerUserId has no default; isOwner starts false and every other field starts null.
 */
data class SharerInfo(
    val isOwner: Boolean = false,
    val ownerUserId: Long,
    val ownerUserName: String? = null,
    val homeId: String? = null,
    val homeName: String? = null,
    val deviceId: String? = null,
    val deviceName: String? = null,
    val type: Int? = null,
    val module: Int? = null,
    val channel: Long? = null,
    val linkCreateTime: Long? = null,
    val inviteToken: String? = null,
    val sharedType: Int? = null
)
