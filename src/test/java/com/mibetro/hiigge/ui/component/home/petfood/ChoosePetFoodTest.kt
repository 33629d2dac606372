/*
 * Opens ChoosePetFoodActivity with a food sku key and checks its sorted brand list. It then
 * follows the brand tap to the food page. The food page's result is handed back to the chooser
 * with receiveResult, because Robolectric does not route results between activities built
 * separately.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.mibetro.hiigge.base.data.model.PetBrand
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.common.choose.BaseChooseListAdapter
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.tap
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

/** Choosing the pet's food: brand, then the brand's food. */
@RunWith(AppTestRunner::class)
class ChoosePetFoodTest {
    @Test
    fun brandListSortsTheBrandsAndHandsBackTheFoodPicked() {
        val chooser = Robolectric.buildActivity(ChoosePetFoodActivity::class.java, Intent().putExtra("key_param1", "royal_dog_mini"))
            .setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseChooseListAdapter<PetBrand>
        // The brands load asynchronously; until idles the main looper and gives up after 10 s.
        until { adapter.data.isNotEmpty() }
        assertEquals(listOf("Acana", "Royal"), adapter.data.map { it.getDisplayName() })
        // Picking a brand lists its foods; the food tapped there comes back to the plan page.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 1)
        // The intent the brand tap started, used to build the food page.
        val foods = shadowOf(chooser).nextStartedActivity
        val foodPage = Robolectric.buildActivity(CommonBaseActivity::class.java, foods).setup().get()
        until { true }
        foodPage.tap("Mini adult dog")
        // The tapped food comes back under pet_food with its sku key.
        assertEquals("royal_dog_mini", shadowOf(foodPage).resultIntent.getParcelableExtra("pet_food", PetFood::class.java)!!.skuKey)
        // Delivers the food page's result to the chooser as the answer to the brand-tap intent.
        shadowOf(chooser).receiveResult(foods, Activity.RESULT_OK, shadowOf(foodPage).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        // The chooser passes the result on with RESULT_OK and finishes.
        assertTrue(chooser.isFinishing)
    }
}
