/*
 * Plain value pair naming an album and its contents' date string.
 */
package com.mibetro.hiigge.data.model

data class Album(
    val name: String,//相册名称
    val date: String//相册包含的内容时间
)
