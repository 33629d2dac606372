package com.mibetro.hiigge.ui.component.home.fendano

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves FendaNoViewModel through Koin in the activity's scope. It is stored in the activity's
 * ViewModelStore, so it lives as long as that store.
 */
class FendaNoViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // Extras from the caller win. Without them, the activity's default creation extras are
        // used.
        val extras = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        val viewModel = resolveViewModel(
            FendaNoViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parametersProvider
        )
        return viewModel
    }
}
