/*
 * Orders feed plans by ascending time; buildPlans uses it to return them chronologically.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import com.mibetro.hiigge.base.data.model.PetFeedPlan

internal class PlanTimeComparator : Comparator<PetFeedPlan> {
    override fun compare(a: PetFeedPlan, b: PetFeedPlan) = compareValues(a.time, b.time)
}
