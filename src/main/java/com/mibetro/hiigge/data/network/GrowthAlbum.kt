package com.mibetro.hiigge.data.network

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class GrowthAlbum(
    val id: Long,
    val petId: String,
    val pictureInfoList: List<PictureInfo>,
    val momentContent: String,
    val createTimeStamp: Long,
    val updateTimeStamp: Long,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.id)
        out.writeString(this.petId)
        // Pictures are written inline after their count, with no class names, so the reader must
        // call PictureInfo.CREATOR directly in the same order.
        out.writeInt(this.pictureInfoList.size)
        this.pictureInfoList.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(this.momentContent)
        out.writeLong(this.createTimeStamp)
        out.writeLong(this.updateTimeStamp)
    }

    class Creator : Parcelable.Creator<GrowthAlbum> {
        override fun createFromParcel(parcel: Parcel): GrowthAlbum {
            return GrowthAlbum(
                parcel.readLong(),
                parcel.readString()!!,
                mutableListOf<PictureInfo>().also {
                    // The last index is count minus one, so 0..size reads exactly count pictures.
                    // For example, 3 gives 0..2, and 0 gives the empty range 0..-1.
                    val size = parcel.readInt() - 1
                    for(i in 0..size) {
                        it.add(PictureInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<GrowthAlbum?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GrowthAlbum> = Creator()
    }
}
