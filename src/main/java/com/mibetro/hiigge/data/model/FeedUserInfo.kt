/*
 * Holds a user's display data; every field has a default, and counts are strings.
 */
package com.mibetro.hiigge.data.model

data class FeedUserInfo(
    val faceImageUrl: String = "",
    val nickName:String = "",
    val likeCount: String = "",
    val userId: Int = 0,
    val publishCount: String = ""
)
