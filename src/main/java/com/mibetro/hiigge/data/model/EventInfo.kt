/*
 * Immutable event record holding a name, a type, a Long date and a device name.
 */
package com.mibetro.hiigge.data.model

data class EventInfo(
    val name: String,
    val type: String,
    val date: Long,
    val deviceName: String
)
