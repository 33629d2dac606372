/*
 * Lists the cat and dog foods from the bundled JSON asset and keeps a single parsed copy in the
 * companion object.
 */
package com.mibetro.hiigge.base.data.model

import app.ext.readAssetText
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName
import java.io.File

data class PetFoodAsset(
    @SerializedName("cat") val cat: List<PetFood>,
    @SerializedName("dog") val dog: List<PetFood>
) {
    companion object {
        private var petFoodAsset: PetFoodAsset? = null

        /**
         * Reads and parses config/pet_food.json on the first call only. Later calls return the
         * cached object.
         */
        fun getPetFoodAsset(): PetFoodAsset {
            if (petFoodAsset == null) {
                petFoodAsset = GsonUtils.fromJson(
                    "config${File.separator}pet_food.json".readAssetText(),
                    PetFoodAsset::class.java
                )
            }
            return petFoodAsset!!
        }
    }
}
