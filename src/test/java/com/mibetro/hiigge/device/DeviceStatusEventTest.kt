package com.mibetro.hiigge.device

import android.os.Bundle
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.model.DeviceStatusEvent
import com.mibetro.hiigge.device.ui.DeviceStatusEventFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import start.StartApp

/** The device status events page (route /device/status_event) as a device's detail page opens it. */
@RunWith(AppTestRunner::class)
class DeviceStatusEventTest {

    private fun open(events: ArrayList<DeviceStatusEvent>): CommonBaseActivity {
        val bundle = Bundle().apply {
            putParcelableArrayList("key_param1", events)
            putString("device_id", "pi3501-1")
        }
        val intent = RouteNavigator.buildIntent(
            RuntimeEnvironment.getApplication(), className = DeviceStatusEventFragment::class.java.name, bundle = bundle
        )
        return Robolectric.buildActivity(CommonBaseActivity::class.java, intent).setup().get().also { StartApp.settle(1) }
    }

    @Test
    fun listsTheDeviceAlerts() {
        val activity = open(arrayListOf(
            DeviceStatusEvent("Water is low", "Add water to the tank"),
            DeviceStatusEvent("Replace the filter", routePath = "/device/filter_element", canDismiss = true),
        ))
        val texts = StartApp.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Water is low", "Add water to the tank", "Replace the filter")))
        assertEquals(activity.getString(com.mibetro.hiigge.intl.R.string.device_status_error), activity.title.toString())
        assertFalse(activity.isFinishing)
    }
}
