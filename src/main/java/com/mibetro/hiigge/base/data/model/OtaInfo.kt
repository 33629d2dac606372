/*
 * OtaInfo is a Parcelable describing an update offer: version strings, file URL, size and MD5,
 * plus silent-upgrade settings. writeToParcel and the Creator must agree on each field's order and
 * width. A mismatch in one field shifts every later read.
 */
package com.mibetro.hiigge.base.data.model

import android.os.Parcel
import android.os.Parcelable

public data class OtaInfo (
    val releaseTime: Long = 0,
    val fileSize: Int = 0,
    val versionOrder: String? = null,
    val packageId: Int = 0,
    val fileUrl: String? = "",
    val fileMd5: String? = "",
    val version: String? = "",
    val currentVersion: String? = "",
    val subVersion: String? = "",
    val newVersion: Boolean? = false,
    val silentOTA: Boolean? = false,
    val silentOTATime: String? = "",
    val supportSilentUpgrade: Boolean = true,
    val desc: String? = "",
    // Set by the screen that shows the offer (the app's own update sets the installed APK's path
    // and false); not parceled.
    val localPath: String? = null,
    val isFirmware: Boolean = true,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * isFirmware is not written either, so after a parcel round trip it returns to its default of
     * true, and localPath returns to null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(releaseTime)
        out.writeInt(fileSize)
        // writeString records null too, so readString gives the nullable strings back unchanged.
        out.writeString(versionOrder)
        out.writeInt(packageId)
        out.writeString(fileUrl)
        out.writeString(fileMd5)
        out.writeString(version)
        out.writeString(currentVersion)
        out.writeString(subVersion)
        // nullable booleans: 0 for null, else 1 followed by the value
        if (newVersion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (newVersion) 1 else 0)
        }
        if (silentOTA == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (silentOTA) 1 else 0)
        }
        out.writeString(silentOTATime)
        // This field is non-null, so it takes a single int with no presence flag.
        out.writeInt(if (supportSilentUpgrade) 1 else 0)
        out.writeString(desc)
    }
    companion object {
        @field:JvmField
        val CREATOR: Parcelable.Creator<OtaInfo> = Creator()
    }
    class Creator : Parcelable.Creator<OtaInfo> {

        /**
         * Each nullable boolean first reads a presence int. A 0 gives null; otherwise a second int
         * follows, where nonzero means true, so the ints 1,0 give false. Arguments run in order,
         * keeping the reads aligned with the writes.
         */
        override fun createFromParcel(parcel: Parcel) = OtaInfo(
            releaseTime = parcel.readLong(),
            fileSize = parcel.readInt(),
            versionOrder = parcel.readString(),
            packageId = parcel.readInt(),
            fileUrl = parcel.readString(),
            fileMd5 = parcel.readString(),
            version = parcel.readString(),
            currentVersion = parcel.readString(),
            subVersion = parcel.readString(),
            newVersion = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            silentOTA = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            silentOTATime = parcel.readString(),
            supportSilentUpgrade = parcel.readInt() != 0,
            desc = parcel.readString()
        )

        override fun newArray(size: Int): Array<OtaInfo?> = arrayOfNulls(size)
    }
}
