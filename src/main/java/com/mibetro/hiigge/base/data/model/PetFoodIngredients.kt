/*
 * Nutrient values of one food. etherExtract holds PetFood.fat.
 */
package com.mibetro.hiigge.base.data.model

data class PetFoodIngredients(
    val crudeProtein: Float,
    val etherExtract: Float,
    val crudeFiber: Float,
    val crudeAsh: Float,
    val moistureContent: Float
)
