/*
 * Immutable record of a type string, a title and a path.
 */
package com.mibetro.hiigge.data.model

data class VoiceInfo(
    val type: String,
    //播列卡名称
    val title: String,
    //播列卡地址
    val path: String

)
