/*
 * When a plan is tapped, builds an editable template from that plan and opens the template dialog.
 * Pressing the positive button reloads the plan list.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.FendaNoTemplate

class FendaNoSelectedHandler(
        private val activity:ManageFendaNoListActivity,
    ):(FendaNo) ->Unit {
        override fun invoke(it: FendaNo) {
            // Null plan fields become empty text or -1, and templateId is always set to -1 here.
            val planTemplate = FendaNoTemplate().apply {
                planName = it.planName ?: ""
                templateId = -1
                cycleLength = it.cycleLength ?: -1
                cycleType = it.cycleType ?: -1
                downloadUrl = it.iconUrl.toString()
                encouragement = it.encouragement ?: ""
            }
            activity.showFendaNoTemplateDialog(
                startDate = it.startDate?:"",
                fendaNo = it,
                template = planTemplate,
                onNegativeBtnClick = EmptyAction,
                onPositiveBtnClick = RefreshPlansAction(activity),
            )
        }
    }
