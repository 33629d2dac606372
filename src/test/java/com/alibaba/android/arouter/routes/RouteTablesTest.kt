/*
 * Checks that once RouteTables.register has run and ARouter is initialised, navigating to the
 * common host route with a fragment bundle starts CommonBaseActivity, carrying the fragment's path
 * and title as intent extras.
 */
package com.alibaba.android.arouter.routes

import android.app.Activity
import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** With the route tables handed to ARouter, the common host route resolves and carries the fragment path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteTablesTest {

    @Test
    fun fragmentRouteOpensTheCommonHost() {
        RouteTables.register()
        ARouter.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // greenChannel = true is passed through to RouteNavigator, and the bundle from
        // buildFragmentBundle is what must reappear as the fragment_param_path and
        // fragment_param_title extras below.
        RouteNavigator.navigateWithOptions(
            activity, "/base/common_base",
            RouteNavigator.buildFragmentBundle("/pi3501/settings", null, null, "Settings"), greenChannel = true
        )

        // The started intent may be recorded on the activity's shadow or on the application's
        // shadow, and may only appear after main-looper work runs. Up to 100 rounds of a 20 ms
        // sleep plus a looper idle, about two seconds, are tried; a still-null result fails at the
        // !! in the first assertion.
        var started = shadowOf(activity).nextStartedActivity
        repeat(100) {
            if (started == null) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
                started = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            }
        }
        assertEquals(CommonBaseActivity::class.java.name, started!!.component!!.className)
        assertEquals("/pi3501/settings", started!!.getStringExtra("fragment_param_path"))
        assertEquals("Settings", started!!.getStringExtra("fragment_param_title"))
    }
}
