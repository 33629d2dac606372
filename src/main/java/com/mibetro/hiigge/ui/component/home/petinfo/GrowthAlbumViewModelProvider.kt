/*
 * Resolves GrowthAlbumViewModel through Koin against the activity's ViewModelStore and Koin scope,
 * so the ViewModel is held by the activity's store. The optional qualifier and parameters are
 * passed through unchanged.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GrowthAlbumViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?,
) : () -> GrowthAlbumViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GrowthAlbumViewModel {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // Caller-supplied extras win. When the producer is absent or returns null, the activity's
        // default creation extras are used instead, and no explicit key is passed to the resolver.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            GrowthAlbumViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }

}
