/*
 * Callback that reloads the activity's plan list, setting currentPage to 1 before it calls
 * loadFendaNoList(false).
 */
package com.mibetro.hiigge.ui.component.home.fendano

class RefreshPlansAction(
        private val activity:ManageFendaNoListActivity,
    ) : () ->Unit {
        override fun invoke() {
            activity.currentPage = 1
            activity.loadFendaNoList(false)
        }
    }
