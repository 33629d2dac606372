/*
 * Feed post stored by Room in the feed_tb table, one row per streamId. The list and object fields
 * pass through the listed type converters on the way to their columns. isPlaying is ignored by
 * Room, so it lives only on the in-memory object and reads back as false after a load.
 */
package com.mibetro.hiigge.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * streamId is the primary key, so two feeds with the same streamId map to one row.
 */
@Entity(tableName = "feed_tb")
@TypeConverters(value = [MediaListItemConverter::class, FeedUserInfoConverter::class, TagItemConverter::class])
data class Feed(
    val jumpType: String = "",
    val coordinatesLng: String = "",
    @PrimaryKey
    val streamId: String = "",
    val sortIndex: String = "",
    val picIdList: String = "",
    val likeCount: Int = 0,
    val videoId: String = "",
    val poi: String? = "",
    val hasCollect: Int = 0,
    val coordinatesLat: String = "",
    val liked: Boolean = false,
    val shareCount: Int = 0,
    val jumpIndex: String = "",
    val id: String = "",
    var text: String = "",
    val viewCount: Int = 0,
    val tagsWithName: List<TagsWithNameItem>?=null,
    val resourceInUserspace: Boolean = false,
    val hasChosen: Int = 0,
    val verified: Int = 0,
    val updateTime: String? = "",
    val updateTimestamp: Long = 0,
    val withReply: Boolean = false,
    val userId: Int = 0,
    val tags: List<String>?=null,
    val replyCount: Int = 0,
    val adId: String = "",
    @ColumnInfo(name = "media_list_items")
    val mediaList: List<MediaListItem>? = null,
    val createTime: Long? = 0,
    val jumpStatus: String = "",
    @ColumnInfo(name = "feed_userinfo_item")
    val feedUserInfo: FeedUserInfo,
    val likeTime: String = "",
    val open: Boolean = false,
    val status: Int = 0,
    @Ignore
    var isPlaying:Boolean = false
){

    /**
     * Gives the first media item's videoCoverUrl, or null when mediaList is null or empty.
     */
    fun coverUrl() = mediaList?.firstOrNull()?.videoCoverUrl
}
