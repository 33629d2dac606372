/*
 * Defines the Room row for one account user, keyed by userID, which can also be passed around as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 * Each nullable number is written as a 0/1 presence flag, followed by the value only when present.
 * nickNameFormat and showDefaultAvatar derive display values from the stored fields.
 */
package com.mibetro.hiigge.data.local

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "account_user_info", primaryKeys = ["userID"])
data class DBAccountUserInfo(
    @ColumnInfo(name = "userID")
    var userID: String = "",
    @ColumnInfo(name = "nick")
    var nick: String? = null,
    @ColumnInfo(name = "gender")
    var gender: Short? = null,
    @ColumnInfo(name = "birthday")
    var birthday: Long? = null,
    @ColumnInfo(name = "address")
    var address: String? = null,
    @ColumnInfo(name = "mobile")
    var mobile: String? = null,
    @ColumnInfo(name = "email")
    var email: String? = null,
    @ColumnInfo(name = "faceImageUrl")
    var faceImageUrl: String? = null,
    @ColumnInfo(name = "createTimeStamp")
    var createTimeStamp: Long? = null,
    @ColumnInfo(name = "updateTimeStamp")
    var updateTimeStamp: Long? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DBAccountUserInfo> {

            // Reads fields in writeToParcel's order. For each nullable number, the first readInt
            // is the flag, and the value is read only when that flag is non-zero: flag 1 then 2
            // gives gender 2, and flag 0 gives null with nothing more read. readString()!! relies
            // on userID having been written non-null, which its type ensures.
            override fun createFromParcel(parcel: Parcel): DBAccountUserInfo {
                return DBAccountUserInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt().toShort(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<DBAccountUserInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * These values match the codes showDefaultAvatar tests, although gender itself is stored
         * as a Short.
         */
        const val GENDER_UNKNOWN: Int = 0
        const val GENDER_MALE: Int = 1
        const val GENDER_FEMALE: Int = 2
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keeps at most the first 20 characters, so a 25-character nick gives its first 20. Shorter
     * nicks pass unchanged and null stays null. HiiggeApi.updateUserInfo sends this value as nick.
     */
    val nickNameFormat: String?
        get() {
            var nick = this.nick
            if (nick != null) {
                if (nick.length > 20) {
                    nick = nick.substring(0, 20)
                }
            }
            return nick
        }


    /**
     * Each nullable number writes flag 1 then its value, or flag 0 alone. Any new field must be
     * added here and in createFromParcel at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userID)
        out.writeString(nick)
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gender!!.toInt())
        }
        if (birthday == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(birthday!!)
        }
        out.writeString(address)
        out.writeString(mobile)
        out.writeString(email)
        out.writeString(faceImageUrl)
        if (createTimeStamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(createTimeStamp!!)
        }
        if (updateTimeStamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(updateTimeStamp!!)
        }
    }
}

/**
 * Works on a null receiver. A null user, a null gender or any value other than 1 or 2 gives the
 * default avatar.
 */
fun DBAccountUserInfo?.showDefaultAvatar(): Int = when (this?.gender?.toInt()) {
    1 -> com.mibetro.hiigge.intl.R.drawable.ic_male
    2 -> com.mibetro.hiigge.intl.R.drawable.ic_female
    else -> com.mibetro.hiigge.intl.R.drawable.ic_avatar_default
}
