/*
 * Describes one picture plus its upload details and makes it Parcelable. GrowthAlbum writes these
 * inline and reads them back through CREATOR, so writeToParcel and createFromParcel must keep the
 * same nine-field order.
 */
package com.mibetro.hiigge.data.network

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PictureInfo(
    val cdnCode: String,
    val fileName: String,
    val fsize: Int,
    val uploadPresignedUrl: String?,
    val uploadToken: String?,
    val contentType: String?,
    val buecket: String?,
    var url: String,
    val md5: String?
) : Parcelable {
    /**
     * Fills every field with an empty string or zero, including the nullable ones, so a
     * no-argument instance starts with no nulls.
     */
    constructor(): this("","",0,"","","","","","")

    override fun describeContents(): Int = 0

    /**
     * cdnCode, fileName and url are written as non-null and read back with !!, so a parcel holding
     * null in those slots throws on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.cdnCode)
        out.writeString(this.fileName)
        out.writeInt(this.fsize)
        out.writeString(this.uploadPresignedUrl)
        out.writeString(this.uploadToken)
        out.writeString(this.contentType)
        out.writeString(this.buecket)
        out.writeString(this.url)
        out.writeString(this.md5)
    }

    class Creator : Parcelable.Creator<PictureInfo> {
        /**
         * The int for fsize sits third, between two strings, so reads must follow write order
         * exactly.
         */
        override fun createFromParcel(parcel: Parcel): PictureInfo {
            return PictureInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PictureInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PictureInfo> = Creator()
    }
}
