/*
 * Click action that asks the activity to fetch the plan of one list entry.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.data.local.FendaNo

internal class PlanOpener(
    private val list: List<FendaNo?>?,
    private val index: Int,
    private val activity: FendaNoListActivity
) : Function0<Unit> {
    override fun invoke() {
        // A null list, entry or planId skips the fetch; an out-of-range index throws.
        list?.get(index)?.planId?.let {
            activity.fetchPlan(it)
        }
    }
}
