/*
 * Groups the calling device's uid with its preRoll and tutkToken strings.
 */
package com.mibetro.hiigge.data.model

data class CallerInfo(
    val preRoll: String,
    val uid: String,//主叫设备id
    val tutkToken: String,
)
