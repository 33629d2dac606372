/*
 * Handles a tap on the add-item entry with the same steps as the add button. It checks the 35-plan
 * limit, bundles the add flag and a copy of the current plans, and launches the plan item route
 * through the given launcher.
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

class AddFeedPlanItemClick(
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
        // If the fragment is detached, activity is null and the tap does nothing.
        val curActivity = fragment.activity ?: return
        val bundle = Bundle()
        // The add flag is set and no plan goes under key_param1, which is how this path differs
        // from editing an existing row.
        bundle.putBoolean("key_param2", true)
        bundle.putParcelableArrayList("key_param3", ArrayList<PetFeedPlan>().apply {
            addAll(list)
        })
        val intent = RouteNavigator.buildIntent(
            curActivity,
            "/app/pet/feed_plan_item",
            bundle = bundle
        )
        // A null intent from the route lookup means nothing is launched.
        if (intent != null) {
            launcher.launch(intent)
        }
    }
}
