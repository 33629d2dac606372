/*
 * Holds a device's online flag and last-alive timestamp; either may be null when unknown.
 */
package com.mibetro.hiigge.device.data.model

data class DeviceOnlineStatus(val online: Boolean?, val lastAliveTs: Long?)
