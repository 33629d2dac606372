/*
 * Holds one pet food product read from JSON through the Gson names and passed between Android
 * components as a Parcelable. Brand and product name are picked by locale: Simplified Chinese gets
 * the CN fields, and every other locale gets the EN fields. toPetFoodCloud reduces it to keys plus
 * nutrients, and getOtherPetFood builds the entry PetFoodCloud falls back to for an SKU it does
 * not find.
 */
package com.mibetro.hiigge.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 宠物粮
 */
@Parcelize
data class PetFood(
    var isTitle: Boolean = false,
    @SerializedName("brand_key") val brandKey: String,
    @SerializedName("brand_cn") val brandCN: String,
    @SerializedName("brand_en") val brandEN: String,
    @SerializedName("sku_key") val skuKey: String,
    @SerializedName("sku_cn") val skuCN: String,
    @SerializedName("sku_en") val skuEN: String,
    @SerializedName("protein") val protein: Float,
    @SerializedName("ash") val ash: Float,
    @SerializedName("fat") val fat: Float,
    @SerializedName("fibre") val fibre: Float,
    @SerializedName("water") val water: Float
) : Parcelable {

    fun getDisplayBrand() = if (LocaleUtils.isSimplifiedChinese()) {
        brandCN
    } else {
        brandEN
    }

    fun getDisplayName() = if (LocaleUtils.isSimplifiedChinese()) {
        skuCN
    } else {
        skuEN
    }

    /**
     * Returns the first character of the pinyin of skuCN, or of skuEN, so that string must not be
     * empty.
     */
    fun getSortKey(): Char {
        return if (LocaleUtils.isSimplifiedChinese()) {
            PinyinUtils.toPinyin(skuCN)[0]
        } else {
            skuEN[0]
        }
    }

    /**
     * PetFoodIngredients takes its values in a different order (protein, fat, fibre, ash, water),
     * so fat becomes etherExtract and ash becomes crudeAsh.
     */
    fun toPetFoodCloud() = PetFoodCloud(
        brandKey,
        skuKey,
        PetFoodIngredients(protein, fat, fibre, ash, water)
    )

    companion object {

        const val OTHER_BRAND = "other"
        const val OTHER_SKU = "other"

        // Both keys are "other", and every brand and SKU name field gets the same string resource.
        // Only the nutrients come from the caller.
        fun getOtherPetFood(
            protein: Float,
            ash: Float,
            fat: Float,
            fibre: Float,
            water: Float
        ) = PetFood(
            brandKey = OTHER_BRAND,
            brandCN = StringUtils.getString(R.string.other_food_brand),
            brandEN = StringUtils.getString(R.string.other_food_brand),
            skuKey = OTHER_SKU,
            skuCN = StringUtils.getString(R.string.other_food_brand),
            skuEN = StringUtils.getString(R.string.other_food_brand),
            protein = protein,
            ash = ash,
            fat = fat,
            fibre = fibre,
            water = water
        )
    }
}
