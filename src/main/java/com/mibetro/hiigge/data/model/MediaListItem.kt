/*
 * Describes one media entry with main, compressed, icon and video-cover variants (URLs, sizes,
 * dimensions), plus codec, local names and start and end times.
 */
package com.mibetro.hiigge.data.model

/**
 * Every field has a default, so an instance can be built with no arguments; the three nullable URL
 * fields still default to an empty string, so callers may see either null or empty.
 */
data class MediaListItem(
    val ext: String = "",
    val iconHeight: Int = 0,
    val mainSize: Int = 0,
    val iconWidth: Int = 0,
    val compressedUrl: String? = "",
    val videoType: String = "",
    val compressedHeight: Int = 0,
    val videoCoverHeight: Int = 0,
    val localName: String = "",
    val localCoverName: String = "",
    val codec: String = "",
    val compressedSize: Int = 0,
    val rsUrl: String = "",
    val videoCoverUrl: String? = "",
    val compressedWidth: Int = 0,
    val mainHeight: Int = 0,
    val startTime: Long = 0L,
    val id: String = "",
    val endTime: Long = 0L,
    val videoCoverWidth: Int = 0,
    val videoCoverSize: Int = 0,
    val fileType: Int = 0,
    val mainUrl: String? = "",
    val mainWidth: Int = 0
)
