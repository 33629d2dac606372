package com.mibetro.hiigge.data.model

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

/** Stores a feed item's media list as one JSON column. */
class MediaListItemConverter {
    @TypeConverter
    fun objectToString(list: List<MediaListItem>?): String? = list?.let { GsonUtils.toJson(it) }

    @TypeConverter
    fun stringToObject(json: String?): List<MediaListItem>? =
        json?.let { GsonUtils.fromJson(it, object : TypeToken<List<MediaListItem>>() {}.type) }
}

/** Stores a feed item's author as one JSON column. */
class FeedUserInfoConverter {
    @TypeConverter
    fun objectToString(user: FeedUserInfo?): String? = user?.let { GsonUtils.toJson(it) }

    @TypeConverter
    fun stringToObject(json: String?): FeedUserInfo? = json?.let { GsonUtils.fromJson(it, FeedUserInfo::class.java) }
}

/** Stores a feed item's tags as one JSON column. */
class TagItemConverter {
    @TypeConverter
    fun objectToString(list: List<TagsWithNameItem>?): String? = list?.let { GsonUtils.toJson(it) }

    @TypeConverter
    fun stringToObject(json: String?): List<TagsWithNameItem>? =
        json?.let { GsonUtils.fromJson(it, object : TypeToken<List<TagsWithNameItem>>() {}.type) }
}
