/*
 * Gives DeviceApi a PI3501Service built by a private BaseRetrofitClient subclass from the resolved
 * "base_url" string; the lazy service is created as soon as the constructor reads it.
 */
package com.mibetro.hiigge.pi3501.data

import app.ext.resolveString
import com.mibetro.hiigge.base.data.BaseRetrofitClient
import com.mibetro.hiigge.device.data.DeviceApi

class PI3501Api : DeviceApi(
    PI3501Client().service
) {
    private class PI3501Client : BaseRetrofitClient() {
        val service: PI3501Service by lazy {
            getService(
                PI3501Service::class.java, "base_url".resolveString()
            )
        }
    }

    interface PI3501Service : DeviceApi.DeviceService
}
