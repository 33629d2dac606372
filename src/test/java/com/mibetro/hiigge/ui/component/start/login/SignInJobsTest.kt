package com.mibetro.hiigge.ui.component.start.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.config.AppConfigManager
import cloud.CloudServer
import com.mibetro.hiigge.App
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.ui.QuickLoginActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import start.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in by phone and SMS code on the sign-in screen, against the server stand-in, then log out. */
@RunWith(AppTestRunner::class)
class SignInJobsTest {

    @Before
    fun start() {
        CloudServer.start()
        loadAppConfig()
    }

    @After
    fun stop() = CloudServer.stop()

    @Test
    fun smsCodeSignInRefusesAnEmptyPhoneAndAWrongCodeThenLogsOut() {
        val screen = Robolectric.buildActivity(QuickLoginActivity::class.java).setup().get()
        // The mistake the screen checks for: no phone typed, so no code is requested.
        tap(screen.findViewById(R.id.verification_button))
        assertNull(CloudServer.verifyCode(PHONE))

        signIn(screen, wrongCodeFirst = true)
        assertTrue(App.getInstance().hasUserToken)

        val login = KoinJavaComponent.get<LoginViewModel>(LoginViewModel::class.java)
        login.launchOnIO { login.logout(screen, logoutRemote = true, showLogin = false) }
        settle()
        assertFalse(App.getInstance().hasUserToken)
    }

    companion object {
        const val PHONE = "13800138000"

        fun settle() = repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        /** What the splash waits for: the app config from the server, and its server chosen. */
        fun loadAppConfig() {
            val config = KoinJavaComponent.get<AppConfigManager>(AppConfigManager::class.java)
            runBlocking(Dispatchers.IO) { config.refreshAppConfig() }
            config.selectCurrentServer()
        }

        /** Taps the view once the screens' click throttle (500 ms) has passed. */
        fun tap(v: View) {
            Thread.sleep(600)
            v.performClick()
            settle()
        }

        /** Requests a code for PHONE on the sign-in screen and signs in with it (after a wrong one). */
        fun signIn(screen: Activity, wrongCodeFirst: Boolean = false) {
            screen.findViewById<EditText>(R.id.account).setText(PHONE)
            tap(screen.findViewById(R.id.verification_button))
            val code = CloudServer.verifyCode(PHONE)
            assertNotNull(code)
            tap(screen.findViewById(R.id.agreement_and_privacy_checkbox))
            val codeInput = screen.findViewById<EditText>(R.id.verification_code)
            if (wrongCodeFirst) {
                codeInput.setText(if (code == "000000") "111111" else "000000")
                tap(screen.findViewById(R.id.login_button))
                assertFalse(App.getInstance().hasUserToken)
            }
            codeInput.setText(code)
            tap(screen.findViewById(R.id.login_button))
        }
    }
}
