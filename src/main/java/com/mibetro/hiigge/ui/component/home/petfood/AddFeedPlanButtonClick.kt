/*
 * Handles the add button on the feed plan list by opening the plan item screen to create a plan,
 * unless the list is already full. It copies the shared state list into a bundle with a mode flag,
 * turns the route into an intent, and starts it through the caller's result launcher, which
 * receives the screen's result.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ext.showToast
import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R

class AddFeedPlanButtonClick(
    private val list: SnapshotStateList<PetFeedPlan>,
    private val fragment: PetFeedPlanFragment,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        // No more plans can be added once the list holds 35 entries
        if (list.size >= 35) {
            fragment.getString(R.string.pet_feed_plan_over_max).showToast()
            return
        }
        // Without a host activity no intent can be built, so the tap is silently ignored.
        val curActivity = fragment.activity ?: return
        val bundle = Bundle()
        // True here; the row tap in FeedPlanItemRow sends false together with the tapped plan.
        bundle.putBoolean("key_param2", true)
        // The list is copied into a plain ArrayList for the bundle, so the next screen gets a
        // snapshot rather than the live state list.
        bundle.putParcelableArrayList("key_param3", ArrayList<PetFeedPlan>().apply {
            addAll(list)
        })
        val intent = RouteNavigator.buildIntent(
            curActivity,
            "/app/pet/feed_plan_item",
            bundle = bundle
        )
        // buildIntent can return null, and nothing is launched in that case.
        if (intent != null) {
            launcher.launch(intent)
        }
    }
}
