/*
 * Click action that passes the plan's id to onClick, or an empty string when the plan is null.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.data.local.FendaNo

class PlanIdClickAction(
    val onClick: (String) -> Unit,
    val plan: FendaNo?,
) : () -> Unit {

    override fun invoke() {
        onClick(plan?.planId ?: "")
    }
}
