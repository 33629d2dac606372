package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ResumeObserver(private val state: MutableState<Boolean>) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    // Refreshes the stored value each time the screen comes back to the foreground
    override fun invoke(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_RESUME triggers a fresh read; every other lifecycle event leaves the state
        // unchanged.
        if (event == Lifecycle.Event.ON_RESUME) {
            state.value = com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()
        }
    }
}
