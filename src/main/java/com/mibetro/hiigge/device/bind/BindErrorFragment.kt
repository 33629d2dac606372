/*
 * Registers a compose fragment under the already-bound error route, adding nothing to its base
 * class.
 */
package com.mibetro.hiigge.device.bind

import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.device.BaseDeviceComposeFragment

@Route(path = "/common/bind/already/bind/error")
class BindErrorFragment : BaseDeviceComposeFragment() {

    companion object {

    }
}
