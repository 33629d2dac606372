package com.mibetro.hiigge.ui.component.home.fendano

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.core.parameter.ParametersHolder

class FendaNoViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: un.a_2?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * Each call reads the activity's store, extras and scope at that moment; ComponentActivity
     * throws if its store is read before it is attached to the application.
     */
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Fall back to the activity's own extras when no producer is given or it yields none
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = en.a_2.a(activity)
        return jn.a_2.c(
            FendaNoViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
