package com.mibetro.hiigge.base.service.eventbus.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Holds view models that live as long as the application (the event bus), shared by every screen.
 */
object ApplicationScopeViewModelProvider : ViewModelStoreOwner {
    private val store = ViewModelStore()
    private val provider by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()) }

    override val viewModelStore: ViewModelStore
        get() = store

    @JvmStatic
    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T = provider[modelClass]
}
