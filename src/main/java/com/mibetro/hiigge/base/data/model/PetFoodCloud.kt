/*
 * Compact form of a chosen food: brand key, SKU key and nutrients. toPetFood turns it back into a
 * full PetFood by matching the SKU against the asset lists.
 */
package com.mibetro.hiigge.base.data.model

data class PetFoodCloud(
    val brandName: String,
    val brandSKU: String,
    val petFoodIngredients: PetFoodIngredients
) {
    fun toPetFood(petFoodAsset: PetFoodAsset): PetFood {
        // Searches the cat entries before the dog entries and takes the first skuKey match. The
        // brand is not compared.
        val petFood = (petFoodAsset.cat + petFoodAsset.dog).find {
            it.skuKey == brandSKU
        }
        // When no SKU matches, the result uses the "other" keys and names, and the stored
        // brandName is dropped.
        return if (petFood == null) {
            PetFood.getOtherPetFood(
                petFoodIngredients.crudeProtein,
                petFoodIngredients.crudeAsh,
                petFoodIngredients.etherExtract,
                petFoodIngredients.crudeFiber,
                petFoodIngredients.moistureContent
            )
        } else {
            // Keeps the stored brand and SKU keys, takes the display names from the asset and the
            // nutrients from this object.
            PetFood(
                false,
                brandName,
                petFood.brandCN,
                petFood.brandEN,
                brandSKU,
                petFood.skuCN,
                petFood.skuEN,
                petFoodIngredients.crudeProtein,
                petFoodIngredients.crudeAsh,
                petFoodIngredients.etherExtract,
                petFoodIngredients.crudeFiber,
                petFoodIngredients.moistureContent
            )
        }
    }
}
