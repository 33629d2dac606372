/*
 * Pairs a picture's CDN name with the MD5 value of its file.
 */
package com.mibetro.hiigge.data.network

data class PictureData(val pictureCdnName: String, val cdnFileMd5: String)
