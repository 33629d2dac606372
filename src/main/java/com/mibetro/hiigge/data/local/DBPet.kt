/*
 * Maps one pet_info row for Room and carries the same object between screens as a Parcelable.
 * Stored columns come from the constructor. The display getters turn them into text and resources
 * at read time through the app context, so they need Utils to hold the application. Birthday text
 * flows through birthday() into birthMonth and then into displayAges. writeToParcel and CREATOR
 * must keep the same order of values, and that order includes the unstored petBreedName.
 */
package com.mibetro.hiigge.data.local

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.blankj.utilcode.util.Utils
import com.mibetro.hiigge.intl.R
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

/**
 * A pet of the signed-in user, as the cloud sends it and as pet_info keeps it. petType 0 is a cat,
 * 1 a dog; gender true is male. Dates are yyyy-MM-dd text.
 */
@Entity(tableName = "pet_info", primaryKeys = ["id"])
data class DBPet(
    @ColumnInfo(name = "id")
    var petId: String = "",
    @ColumnInfo(name = "ownerId")
    var ownerId: Long = 0,
    @ColumnInfo(name = "createTimeStamp")
    var createTimeStamp: Long = 0,
    @ColumnInfo(name = "updateTimeStamp")
    var updateTimeStamp: Long = 0,
    @ColumnInfo(name = "petType")
    var petType: Int? = null,
    @ColumnInfo(name = "ageEquivalentTo")
    var ageEquivalentTo: Int? = null,
    @ColumnInfo(name = "keepDays")
    var keepDays: Int? = null,
    @ColumnInfo(name = "petBreed")
    var breed: String? = null,
    @ColumnInfo(name = "address")
    var address: String? = null,
    @ColumnInfo(name = "cycleType")
    var cycleType: String? = null,
    @ColumnInfo(name = "petGender")
    var gender: Boolean? = null,
    @ColumnInfo(name = "petName")
    var nickName: String? = null,
    @ColumnInfo(name = "petAvatar")
    var faceImageUrl: String? = null,
    @ColumnInfo(name = "petBirthday")
    var birthdayStr: String? = null,
    @ColumnInfo(name = "petKeepDate")
    var keepDateStr: String? = null,
    @ColumnInfo(name = "petWeight")
    var weight: Float? = null,
    @ColumnInfo(name = "petSterilization")
    var sterilization: Boolean? = null,
    @ColumnInfo(name = "petWeightTarget")
    var weightTarget: Float? = null,
    @ColumnInfo(name = "weightTargetUsed")
    var weightTargetUsed: Boolean? = null,
    @ColumnInfo(name = "petFaceImageCdnFileName")
    var faceImageCdnFileName: String? = null,
    @ColumnInfo(name = "faceImageCdnConfigCode")
    var faceImageCdnConfigCode: String? = null,
) : Parcelable {

    /** The breed's display name, looked up by the home screen; not stored. */
    @Ignore
    var petBreedName: String? = null

    // Renaming the getter keeps its JVM name off isDog(), which the function below already uses;
    // without the rename both would compile to the same signature. petType 1 counts as a dog, and
    // null or any other value counts as not a dog.
    @get:JvmName("isDogType")
    val isDog: Boolean
        get() = petType == 1

    fun isDog(): Boolean = isDog

    val displayPetId: String
        get() = petId

    // An empty text counts as no date, so callers only have to test for null.
    val displayBirthday: String?
        get() = birthdayStr?.takeIf { it.isNotEmpty() }

    val displayKeepDate: String?
        get() = keepDateStr?.takeIf { it.isNotEmpty() }

    // One decimal in the default locale, e.g. 3.46f gives 3.5kg; in some locales the separator is
    // a comma.
    val displayWeight: String?
        get() = weight?.let { String.format("%.1fkg", it) }

    /** Whole months from the birthday to today; 0 without a birthday. */
    val birthMonth: Int
        get() = birthday()?.let { Period.between(it, LocalDate.now()).toTotalMonths().toInt() } ?: 0

    // With 14 months, years is 1 and rest is 2, so the year and month texts are joined; 24 months
    // gives only the year text and 5 only the month text. Without a birthday, months is 0 and the
    // month text for 0 is shown.
    val displayAges: String
        get() {
            val res = Utils.getApp().resources
            val months = birthMonth
            val years = months / 12
            val rest = months % 12
            return when {
                years == 0 -> res.getQuantityString(R.plurals.pet_month, rest, rest)
                rest == 0 -> res.getQuantityString(R.plurals.pet_year, years, years)
                else -> res.getQuantityString(R.plurals.pet_year, years, years) +
                        res.getQuantityString(R.plurals.pet_month, rest, rest)
            }
        }

    val genderText: String
        get() = Utils.getApp().getString(
            when {
                // A null gender counts as male here: gender null with sterilization true gives
                // neuter_gg.
                gender != false && sterilization == true -> R.string.neuter_gg
                gender != false -> R.string.gg
                sterilization == true -> R.string.neuter_mm
                else -> R.string.mm
            }
        )

    val defaultAvatar: Int
        get() = if (isDog) R.drawable.ic_dog_avatar else R.drawable.ic_cat_avatar

    // Text that is not yyyy-MM-dd fails to parse and gives null, so birthMonth falls back to 0
    // instead of throwing.
    private fun birthday(): LocalDate? = birthdayStr?.takeIf { it.isNotEmpty() }
        ?.let { runCatching { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }.getOrNull() }

    override fun describeContents(): Int = 0

    /** Every field in constructor order; nullable ones travel through writeValue. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(petId)
        out.writeLong(ownerId)
        out.writeLong(createTimeStamp)
        out.writeLong(updateTimeStamp)
        // writeValue tags each value's type, so null and non-null values read back alike;
        // petBreedName goes last and is read after the constructor.
        listOf(
            petType, ageEquivalentTo, keepDays, breed, address, cycleType, gender, nickName, faceImageUrl,
            birthdayStr, keepDateStr, weight, sterilization, weightTarget, weightTargetUsed,
            faceImageCdnFileName, faceImageCdnConfigCode, petBreedName
        ).forEach { out.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DBPet> {
            override fun createFromParcel(parcel: Parcel): DBPet {
                val loader = DBPet::class.java.classLoader
                // The type of each next() is taken from the constructor parameter it fills, so the
                // reads must match the write order one for one; a shifted order would hand values
                // to the wrong fields.
                fun <T> next(): T? = @Suppress("UNCHECKED_CAST") (parcel.readValue(loader) as T?)
                // A missing petId reads back as an empty string, the same as the default.
                return DBPet(
                    parcel.readString() ?: "", parcel.readLong(), parcel.readLong(), parcel.readLong(),
                    next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                    next(), next(), next(), next(), next(), next()
                ).apply { petBreedName = next() }
            }

            override fun newArray(size: Int): Array<DBPet?> = arrayOfNulls(size)
        }
    }
}
