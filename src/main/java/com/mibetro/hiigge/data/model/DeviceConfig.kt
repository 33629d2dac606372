/*
 * Pairs an item string, empty by default, with a required Config.
 */
package com.mibetro.hiigge.data.model

data class DeviceConfig(
    val item: String = "",
    val config: Config
)
