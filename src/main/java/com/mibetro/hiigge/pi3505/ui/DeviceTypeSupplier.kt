package com.mibetro.hiigge.pi3505.ui

import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class DeviceTypeSupplier(
    private val info: DeviceTypeInfo,
) : () -> ParametersHolder {
    /**
     * Delegates to parametersOf on every call; nothing is cached here.
     */
    override fun invoke(): ParametersHolder = parametersOf(info)
}
