package com.mibetro.hiigge.data.model

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
data class Advertisement(
    //id
    val id: Long = 0,
    //标题
    val title: String = "",
    //描述
    val detail: String = "",
    //logo地址
    val logo: String = "",
    //展示开始时间
    val beginTimestamp: Long = 0,
    //展示结束时间
    val endTimestamp: Long = 0,
    //上次更新时间
    val updateTimestamp: Long = 0,
)
