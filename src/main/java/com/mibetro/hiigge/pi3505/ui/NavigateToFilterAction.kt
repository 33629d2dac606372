/*
 * A callable that opens the filter-element route, putting deviceId into a fresh Bundle under
 * "device_id" each time it is invoked.
 */
package com.mibetro.hiigge.pi3505.ui

import android.os.Bundle
import com.mibetro.hiigge.base.utils.RouteNavigator

class NavigateToFilterAction(
    private val deviceId: String,
) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putString("device_id", deviceId)
        RouteNavigator.navigateToCommonBase(
            path = "/pi3505/filter_element",
            bundle = bundle,
        )
    }
}
