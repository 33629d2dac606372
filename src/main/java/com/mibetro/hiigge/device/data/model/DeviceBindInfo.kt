/*
 * Holds a device's binding settings (a scan prefix, integer ids, titles, Wi‑Fi and BLE help text,
 * success hint cards) and lets them travel inside Android Parcels. writeToParcel and the CREATOR
 * companion are a matched pair: the reader consumes values in exactly the order the writer
 * produced them. Adding, removing or reordering a field therefore means changing both in step.
 * Nullable ints and the card list carry an int presence flag first, while nullable strings rely on
 * Parcel's own null handling for strings.
 */
package com.mibetro.hiigge.device.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class DeviceBindInfo(
    val scanPrefix: String,
    val deviceAddDescriptionId: Int? = null,
    val deviceAddImageId: Int? = null,
    val bindStartImageId: Int? = null,
    val bindScanImageId: Int? = null,
    val isForceBind: Boolean = false,
    val cgiHost: String? = null,
    val resetDialogHintId: Int? = null,
    val resetDialogImageId: Int? = null,
    val apManualHintImageId: Int? = null,
    val title1: String? = null,
    val subTitle1: String? = null,
    val title2: String? = null,
    val subTitle2: String? = null,
    val wifiChooseHint: String? = null,
    val wifiChooseHelp: String? = null,
    val wifiChooseHelpUrl: String? = null,
    val bindSuccessHintTitle: String? = null,
    val bindSuccessHintCards: ArrayList<BindSuccessHint>? = null,
    val wifiSecureLevel: String? = null,
    val bleChooseHelpUrl:String? = null
) : Parcelable {
    /**
     * Used by Android to rebuild instances; each read below pairs with the write at the same
     * position in writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<DeviceBindInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceBindInfo {
            // Arguments are positional, so their order must match the constructor's parameter
            // order as well as the write order.
            return DeviceBindInfo(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<BindSuccessHint>().apply {
                    // The count written before the cards decides how many cards are read; a count
                    // of 0 gives an empty list rather than null.
                    repeat(parcel.readInt()) {
                        // Each card is read with BindSuccessHint's generated creator, mirroring
                        // its own writeToParcel call on the write side.
                        add(parcelableCreator<BindSuccessHint>().createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DeviceBindInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 declares that no file descriptors are held, as the Parcelable contract expects for plain
     * data.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written unconditionally, because createFromParcel asserts this string is non-null with
        // !!.
        out.writeString(scanPrefix)
        // A flag comes before each nullable int: null writes just 0, while 5 writes 1 then 5, so
        // the reader takes a second int only after a nonzero flag.
        if (deviceAddDescriptionId == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deviceAddDescriptionId)
        }
        if (deviceAddImageId == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deviceAddImageId)
        }
        if (bindStartImageId == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bindStartImageId)
        }
        if (bindScanImageId == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bindScanImageId)
        }
        // The boolean goes out as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isForceBind) 1 else 0)
        out.writeString(cgiHost)
        if (resetDialogHintId == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(resetDialogHintId)
        }
        if (resetDialogImageId == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(resetDialogImageId)
        }
        if (apManualHintImageId == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(apManualHintImageId)
        }
        out.writeString(title1)
        out.writeString(subTitle1)
        out.writeString(title2)
        out.writeString(subTitle2)
        out.writeString(wifiChooseHint)
        out.writeString(wifiChooseHelp)
        out.writeString(wifiChooseHelpUrl)
        out.writeString(bindSuccessHintTitle)
        // The card list is written as a flag, then its size, then each card in list order.
        if (bindSuccessHintCards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bindSuccessHintCards.size)
            bindSuccessHintCards.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // These two strings are the last values read, so new fields must be appended after them on
        // both sides.
        out.writeString(wifiSecureLevel)
        out.writeString(bleChooseHelpUrl)
    }
}
