/*
 * Hides the activity's loading indicator when invoked, as a reusable callback.
 */
package com.mibetro.hiigge.ui.component.home.fendano

internal class DismissCallback(private val activity: FendaNoListActivity) : () -> Unit {
    override fun invoke() {
        activity.dismissLoading()
    }
}
