/*
 * Opens EditOtherBrandFragment in CommonBaseActivity with a food from PetFood.getOtherPetFood. It
 * edits the protein by posting a SettingEvent, as the edit dialog does, and then saves. The food
 * handed back must equal the input with only protein changed.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.os.Bundle
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.open
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.pick
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.tap
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.texts
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

/** Another brand's food: its nutrients edited and handed back to the brand list. */
@RunWith(AppTestRunner::class)
class EditOtherBrandTest {
    @Test
    fun anotherBrandsNutrientsAreEditedAndHandedBack() {
        // Set nutrient values, so the page's rendering can be checked: protein shows as 30.0.
        val other = PetFood.getOtherPetFood(protein = 30f, ash = 7f, fat = 15f, fibre = 3f, water = 10f)
        val page = open(EditOtherBrandFragment::class.java, Bundle().apply { putParcelable("key_param1", other) })
        assertTrue(page.texts().containsAll(listOf(page.getString(R.string.name_protein), "30.0")))
        // Key protein with type item_dialog_edit addresses the protein row's edit dialog.
        pick("protein", "item_dialog_edit", "32.5")
        until { page.texts().contains("32.5") }
        page.tap(page.getString(R.string.common_save))
        val food = shadowOf(page).resultIntent.getParcelableExtra("key_param1", PetFood::class.java)!!
        // Data-class equality: every field other than protein comes back as it was given.
        assertEquals(other.copy(protein = 32.5f), food)
        assertTrue(page.isFinishing)
    }
}
