/*
 * Displays a list of device status events, passed in through routed fragment arguments, on a
 * Compose page titled with the device status error string. onCreate reads the event list and a
 * device id from the arguments, and SetContent renders the page from that list.
 */
package com.mibetro.hiigge.device.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.data.model.DeviceStatusEvent
import com.blankj.utilcode.util.StringUtils
import device.ui.DeviceStatusEventPage

@Route(path = "/device/status_event")
class DeviceStatusEventFragment : BaseComposeFragment() {

    /**
     * Null until onCreate runs, and stays null if the arguments hold no list under key_param1.
     */
    private var statusEvents: ArrayList<DeviceStatusEvent>? = null
    private var deviceId: String? = null

    @Composable
    override fun SetContent() {
        // Nothing is drawn if onCreate got no event list from the arguments.
        statusEvents?.let { DeviceStatusEventPage(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusEvents = RouteNavigator.getParcelableArrayListCompat(
            arguments,
            "key_param1",
            DeviceStatusEvent::class.java
        )
        deviceId = arguments?.getString("device_id")
        // Nothing to show without events, so close the host screen
        if (null == statusEvents) {
            activity?.finish()
        }
    }

    override fun getTitleText(): String {
        return StringUtils.getString(R.string.device_status_error)
    }

}
