/*
 * Draws one row of the feed plan list, showing the plan's time, its amount and an arrow. Tapping
 * the row opens the plan item screen to edit that plan. The row reads the same state list that the
 * add handlers use: its size sets the spacing, and a copy of its contents is sent to the next
 * screen with the tapped plan. Results come back through the launcher that is passed in.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.ActivityUtils

class FeedPlanItemRow(
    private val list: SnapshotStateList<PetFeedPlan>,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    @Composable
    fun renderItem(index: Int, plan: PetFeedPlan) {
        Box(
            Modifier
                .padding(bottom = if (index == list.size - 1) {
                    0.dp
                } else {
                    32.dp
                })
                .fillMaxWidth()
                .clickableWithIndication {
                    // The activity is looked up when the row is tapped instead of being held by
                    // the row.
                    val curActivity = ActivityUtils.getTopActivity()
                    val bundle = Bundle()
                    // The tapped plan goes under key_param1, and the false flag on the next line
                    // marks edit mode, unlike the add handlers, which pass true and no plan.
                    bundle.putParcelable("key_param1", plan)
                    bundle.putBoolean("key_param2", false)
                    // All plans are sent along with the tapped one, as a copy of the state list.
                    bundle.putParcelableArrayList(
                        "key_param3",
                        ArrayList<PetFeedPlan>().apply {
                            addAll(list)
                        })
                    val intent = RouteNavigator.buildIntent(
                        curActivity,
                        "/app/pet/feed_plan_item",
                        bundle = bundle
                    )
                    launcher.launch(intent)
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = CalendarDateUtils.formatDuration(plan.time),
                modifier = Modifier.align(Alignment.CenterStart)
            )
            // Both texts align to center start; the 62dp start padding moves the amount past the
            // time text, and the 38dp end padding keeps it clear of the arrow.
            Text(
                text = stringResource(id = R.string.schedule_feed_count_number,
                    plan.amount),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(
                        start = 62.dp,
                        end = 38.dp
                    )
            )
            image(
                Modifier.align(Alignment.CenterEnd),
                iconId = R.drawable.base_ic_list_arrow
            )
        }
    }
}
