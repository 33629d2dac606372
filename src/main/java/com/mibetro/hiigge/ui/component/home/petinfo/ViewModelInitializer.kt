package com.mibetro.hiigge.ui.component.home.petinfo

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies GrowthAlbumViewModel for the activity's lazy delegate, stored in the activity's
 * viewModelStore.
 */
class ViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: un.a_2?,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> Nothing)?
) : () -> GrowthAlbumViewModel {
    /**
     * With no extras provider, it falls back to the activity's default creation extras.
     */
    override fun invoke(): GrowthAlbumViewModel =
        jn.a_2.c(
            GrowthAlbumViewModel::class,
            activity.viewModelStore,
            null,
            extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            en.a_2.a(activity),
            parameters
        )
}
