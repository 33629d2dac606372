/*
 * Hands each string it receives to the activity's showPlanDetail.
 */
package com.mibetro.hiigge.ui.component.home.fendano

class ActivityTextForwarder(private val activity: CompleteFendaNoListActivity): (String) -> Unit {
    override fun invoke(it: String) {
        activity.showPlanDetail(it)
    }
}
