/*
 * Supplies the DeviceWebSocketClient from Koin as a function that takes no arguments and returns
 * Any?.
 */
package com.mibetro.hiigge.device.bind.ui.vm

import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the web socket client from the root Koin scope.
class WebSocketClientResolver(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override operator fun invoke(): Any? {
        // Every call repeats the lookup with the stored qualifier and parameters, so whether the
        // same client comes back depends on how its definition is declared.
        return koinComponent.getKoin().get<DeviceWebSocketClient>(qualifier, parameters)
    }
}
