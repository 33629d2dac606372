package com.mibetro.hiigge.ui.component.home.fendano

/**
 * Hides the loading indicator when updating a plan fails.
 */
class SaveFailureCallback(
    private val activity: ManageFendaNoListActivity
) : () -> Unit {
    override fun invoke() {
        activity.dismissLoading()
    }
}
