/*
 * Checks what SplashActivity opens on launch: with no stored agreement it starts
 * LocalAgreementActivity, whose accept button stores saved.local.agreement while deny leaves it
 * unset; with the agreement stored and nobody signed in, it asks for a country once and afterwards
 * for the sign-in. Robolectric records started activities without running them, so each test
 * builds the next activity itself from the recorded intent. The third test starts CloudServer and,
 * in its finally block, stops it and clears all MMKV data, so the agreement and country it stores
 * do not reach the other tests.
 */
package com.mibetro.hiigge.ui.component.start.splash

import android.app.Activity
import android.content.Intent
import cloud.CloudServer
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.mibetro.hiigge.ui.component.common.choose.ChooseCountryActivity
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.mibetro.hiigge.ui.component.start.login.ui.LoginActivity
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import start.StartApp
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
        // A fresh install has no consent yet, which is the precondition for the splash to open the
        // agreement.
        assertTrue(App.getInstance().isAgreementRequired())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(LocalAgreementActivity::class.java.name, started.component?.className)

        val agreement = Robolectric.buildActivity(LocalAgreementActivity::class.java, started).setup().get()
        agreement.findViewById<Button>(R.id.btn_single).performClick()
        // Runs the queued main-looper work so that the finish and the stored consent are in place
        // before the assertions.
        ShadowLooper.idleMainLooper()

        assertTrue(agreement.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).resultCode)
        assertTrue(MmkvStorage.requireInstance().getBoolean("saved.local.agreement", false))
        assertFalse(App.getInstance().isAgreementRequired())
    }

    @Test
    fun denyLeavesTheConsentUnstored() {
        // Built without an intent, since the deny path does not depend on the splash.
        val agreement = Robolectric.buildActivity(LocalAgreementActivity::class.java).setup().get()
        agreement.findViewById<Button>(R.id.deny).performClick()

        assertTrue(agreement.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(agreement).resultCode)
        // Deny gives RESULT_CANCELED, and isAgreementRequired stays true because nothing was
        // stored.
        assertTrue(App.getInstance().isAgreementRequired())
    }

    @Test
    fun withoutSignInTheIntlAppAsksForACountryOnceThenForTheSignIn() = try {
        CloudServer.start()
        val app = RuntimeEnvironment.getApplication()
        MmkvStorage.requireInstance().put("saved.local.agreement", true)
        // Empties the starts already recorded, builds a splash, and waits until it records a new
        // start, then returns that intent; emptying first keeps the second launch from returning
        // an intent left over from the first.
        fun launch(): Intent {
            while (shadowOf(app).nextStartedActivity != null) Unit
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            StartApp.until { shadowOf(app).peekNextStartedActivity() != null }
            return shadowOf(app).nextStartedActivity
        }
        val page = StartApp.launch(launch())
        StartApp.settle(1)
        // Confirming before a country is picked does nothing.
        page.findViewById<View>(R.id.confirmBtn).performClick()
        // Confirm without a country starts no activity and stores no country.
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertNull(App.getInstance().country)

        // The chooser lists the countries; the one tapped comes back to the page.
        page.findViewById<View>(R.id.cntryNameTv).performClick()
        val ask = shadowOf(page).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(ChooseCountryActivity::class.java, ask.intent).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for more than one row in the adapter, then measures and lays the list out at 1080
        // by 1920 so that its rows exist as child views that can be clicked.
        StartApp.until { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Germany" in StartApp.texts(it) }.performClick()
        // Hands the chooser's result code and intent back to the country page, as if the chooser
        // had finished.
        shadowOf(page).receiveResult(ask.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        page.findViewById<View>(R.id.confirmBtn).performClick()
        StartApp.settle(1)
        assertEquals("DE", App.getInstance().country?.uniqueKey)
        // Confirming with a country stores DE and starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // With the country stored, the next launch asks for the sign-in.
        assertEquals(LoginActivity::class.java.name, launch().component?.className)
    } finally {
        CloudServer.stop()
        MmkvStorage.requireInstance().clearAll()
    }
}
