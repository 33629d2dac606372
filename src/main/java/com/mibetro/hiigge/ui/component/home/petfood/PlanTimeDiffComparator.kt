/*
 * Orders plans by ascending time through subtraction; PlanResultHandler wraps it in a Comparator
 * to re-sort edited lists.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import com.mibetro.hiigge.base.data.model.PetFeedPlan

internal object PlanTimeDiffComparator : Function2<PetFeedPlan, PetFeedPlan, Int> {
    override fun invoke(p1: PetFeedPlan, p2: PetFeedPlan): Int {
        return p1.time - p2.time
    }
}
