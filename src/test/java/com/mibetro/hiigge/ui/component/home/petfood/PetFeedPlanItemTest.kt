/*
 * Opens PetFeedPlanItemFragment with key_param3 holding the meals already in the plan. Time and
 * amount are set by posting SettingEvents, as the pickers do, and then Save is tapped. A refused
 * meal shows a toast and the page stays open; an accepted one returns the meal as key_param1 and
 * the page finishes. Times are seconds since midnight.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.os.Bundle
import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.open
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.pick
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.tap
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.until
import com.mibetro.hiigge.ui.component.home.petfood.FeedScreens.viewTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppTestRunner

/** Adding one meal to the feeding plan: its time and portions. */
@RunWith(AppTestRunner::class)
class PetFeedPlanItemTest {
    @Test
    fun aMealIsAddedWithItsTimeAndPortionsButNotTooCloseToAnother() {
        val item = open(PetFeedPlanItemFragment::class.java, Bundle().apply {
            // One existing meal at 8 * 3600 = 28800 s (08:00) with 6 portions.
            putBoolean("key_param2", true); putParcelableArrayList("key_param3", arrayListOf(PetFeedPlan(0, 8 * 3600, 6)))
        })
        // The mistake the page checks for: 08:03 is within five minutes of the 08:00 meal.
        pick("once_food_time", "dialog_time", (8 * 3600 + 180).toString())
        item.tap(item.getString(R.string.common_save))
        until { ShadowToast.getLatestToast() != null }
        // The toast's view holds exactly the invalid-time message.
        assertEquals(listOf(item.getString(R.string.pet_feed_plan_item_time_invalid)), viewTexts(ShadowToast.getLatestToast().view!!))
        assertFalse(item.isFinishing)
        // 10 * 3600 = 36000 s is 10:00, two hours from the existing meal.
        pick("once_food_time", "dialog_time", (10 * 3600).toString())
        pick("once_food_amount", "dialog_wheel_option", "5")
        item.tap(item.getString(R.string.common_save))
        val plan = shadowOf(item).resultIntent.getParcelableExtra("key_param1", PetFeedPlan::class.java)!!
        // The returned meal carries the picked time and amount.
        assertEquals(listOf(10 * 3600, 5), listOf(plan.time, plan.amount))
        assertTrue(item.isFinishing)
    }

    @Test
    fun aMealIsNotSavedBeforeItsTimeAndPortionsArePicked() {
        val item = open(PetFeedPlanItemFragment::class.java, Bundle().apply {
            // No other meals, so only the missing picks can stop the save.
            putBoolean("key_param2", true); putParcelableArrayList("key_param3", arrayListOf<PetFeedPlan>())
        })
        item.tap(item.getString(R.string.common_save))
        until { ShadowToast.getLatestToast() != null }
        // Saving with nothing picked toasts go_choose, and the page stays open.
        assertEquals(listOf(item.getString(R.string.go_choose)), viewTexts(ShadowToast.getLatestToast().view!!))
        assertFalse(item.isFinishing)
    }
}
