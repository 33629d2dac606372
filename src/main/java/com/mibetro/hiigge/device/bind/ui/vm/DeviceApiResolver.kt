package com.mibetro.hiigge.device.bind.ui.vm

import com.mibetro.hiigge.device.data.DeviceApi
import core.util.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import app.type.Qualifier

// Resolves the device API from the root Koin scope.
class DeviceApiResolver(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * Typed as Any? to satisfy the () -> Any? function type; callers must cast to DeviceApi.
     */
    override operator fun invoke(): Any? {
        return koinComponent.getKoin().get<DeviceApi>(qualifier, parameters)
    }
}
