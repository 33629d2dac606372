/*
 * Builds the lambda that creates FendaNoViewModel on demand through Koin. The optional qualifier
 * and parameter producer are passed through unchanged. The lambda uses the activity's own Koin
 * scope, so bindings come from that scope.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves FendaNoViewModel through Koin and stores it in the activity's viewModelStore.
 */
class FendaNoViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * Extras come from extrasProducer when one is given, otherwise from the activity's default
     * creation extras. The opt-in covers calls here that are marked KoinInternalApi.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel = resolveViewModel(
        FendaNoViewModel::class,
        activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )
}
