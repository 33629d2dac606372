/*
 * Makes a log record of timestamp, path and did passable through a Parcel, written and read back
 * in one fixed field order.
 */
package com.mibetro.hiigge.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 *设备日志信息
 * */
data class DeviceLogInfo(
    val timestamp: Long,
    val path: String,
    val did: String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Write order must match createFromParcel: long, then path, then did.
            writeLong(timestamp)
            writeString(path)
            writeString(did)
        }
    }

    class Creator : Parcelable.Creator<DeviceLogInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceLogInfo {
            // Both strings are asserted non-null, so a null in the parcel throws.
            return DeviceLogInfo(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeviceLogInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceLogInfo> = Creator()
    }
}
