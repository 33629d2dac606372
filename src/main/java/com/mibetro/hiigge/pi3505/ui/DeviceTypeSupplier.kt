package com.mibetro.hiigge.pi3505.ui

import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import di.parameters.a_2
import di.parameters.b_2

class DeviceTypeSupplier(
    private val info: DeviceTypeInfo,
) : () -> a_2 {
    /**
     * Delegates to b_2.b on every call; nothing is cached here.
     */
    override fun invoke(): a_2 = b_2.b(info)
}
