/*
 * Builds the GrowthAlbumViewModel for the activity's lazy delegate by having Koin resolve it in
 * the activity's ViewModelStore and Koin scope, so the view model follows that store's lifetime.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> GrowthAlbumViewModel {
    /**
     * Supplied extras take precedence over the activity's defaults; the null argument means no
     * custom key.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GrowthAlbumViewModel =
        resolveViewModel(
            GrowthAlbumViewModel::class,
            activity.viewModelStore,
            null,
            extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
}
