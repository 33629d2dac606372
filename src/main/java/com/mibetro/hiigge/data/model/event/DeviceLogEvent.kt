/*
 * Holds a device log result; every field defaults to null, so callers set any subset.
 */
package com.mibetro.hiigge.data.model.event

data class DeviceLogEvent(val isError: Boolean? = null, val isSuccess: Boolean? = null, val logPath: String? = null, val errorCode: String? = null,val btMac:String?=null)
