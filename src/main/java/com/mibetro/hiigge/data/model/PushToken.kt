/*
 * Holds a user id, a device token and a channel, all strings.
 */
package com.mibetro.hiigge.data.model

data class PushToken (
    val userId: String,
    val deviceToken: String,
    val channel: String
)
