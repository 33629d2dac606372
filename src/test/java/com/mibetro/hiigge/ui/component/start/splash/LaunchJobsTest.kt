package com.mibetro.hiigge.ui.component.start.splash

import android.app.Activity
import android.widget.Button
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.intl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner

/** The app's launch: the first run asks for the agreement before anything starts up. */
@RunWith(AppTestRunner::class)
class LaunchJobsTest {

    @Test
    fun firstRunOpensTheAgreementAndAgreeStoresTheConsent() {
        assertTrue(App.getInstance().isAgreementRequired())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(LocalAgreementActivity::class.java.name, started.component?.className)

        val agreement = Robolectric.buildActivity(LocalAgreementActivity::class.java, started).setup().get()
        agreement.findViewById<Button>(R.id.btn_single).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(agreement.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).resultCode)
        assertTrue(MmkvStorage.requireInstance().getBoolean("saved.local.agreement", false))
        assertFalse(App.getInstance().isAgreementRequired())
    }

    @Test
    fun denyLeavesTheConsentUnstored() {
        val agreement = Robolectric.buildActivity(LocalAgreementActivity::class.java).setup().get()
        agreement.findViewById<Button>(R.id.deny).performClick()

        assertTrue(agreement.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(agreement).resultCode)
        assertTrue(App.getInstance().isAgreementRequired())
    }
}
