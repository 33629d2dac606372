/*
 * Holds a set of user profile fields.
 */
package com.mibetro.hiigge.data.network

/**
 * Each property is a nullable var that starts null, so any subset can be filled in.
 */
data class UpdateUserInfo(
    var avatar: String? = null,
    var gender: Short? = null,
    var birthday: Long? = null,
    var nick: String? = null,
    var mobile: String? = null,
    var email: String? = null,
    var address: String? = null
)
