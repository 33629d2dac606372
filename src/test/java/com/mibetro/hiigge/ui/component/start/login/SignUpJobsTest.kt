/*
 * Runs account flows from LoginActivity against CloudServer: e-mail registration followed by
 * password sign-in and a password reset, Google sign-in of a new account completed by binding an
 * e-mail and adding a password, and the choice of a country with its server. Before each test the
 * app is marked as agreed and any user token is cleared, so the sign-in route opens the sign-in
 * screen; CloudServer is stopped after each test. Codes come from CloudServer.verifyCode for the
 * address typed, and hasUserToken is the test of a sign-in, cleared between steps so each sign-in
 * is judged on its own. Taps go through SignInJobsTest.tap, which waits out the click throttle and
 * then settles the looper.
 */
package com.mibetro.hiigge.ui.component.start.login

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import com.mibetro.hiigge.App
import app.base.BaseApplication
import com.blankj.utilcode.util.GsonUtils
import com.mibetro.hiigge.base.data.model.Country
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.SignInJobsTest.Companion.tap
import com.mibetro.hiigge.ui.component.start.login.ui.AddPasswordActivity
import com.mibetro.hiigge.ui.component.start.login.ui.BindAccountActivity
import com.mibetro.hiigge.ui.component.start.login.ui.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp
import start.StartApp.Companion.next

/** Sign-up from the sign-in screen the splash opens: register and reset a password; Google sign-up finished by binding an e-mail. */
@RunWith(AppTestRunner::class)
class SignUpJobsTest {
    /**
     * A getter, so every use reads the current application from RuntimeEnvironment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        StartApp.freshRouter()
        StartApp.agreedApp()
        App.getInstance().clearUserToken()
    }

    @After
    fun stop() = CloudServer.stop()

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    /** The sign-in screen, by the route the app opens it with when nobody is signed in. */
    private fun signInScreen(): Activity {
        RouteNavigator.navigate(app, "/start/login")
        // Fails at once if the route opens any screen other than LoginActivity.
        return next().also { assertEquals(LoginActivity::class.java, it.javaClass) }
    }

    /** Fills a register or reset screen: a code for [mail] and the new [password]. */
    private fun fillAndSubmit(screen: Activity, mail: String, password: String) {
        type(screen, R.id.account, mail)
        // The code must be requested before verifyCode reads what CloudServer issued for this
        // address; the !! fails the test if no code was issued.
        tap(screen.findViewById(R.id.verification_button))
        type(screen, R.id.verification_code, CloudServer.verifyCode(mail)!!)
        type(screen, R.id.password, password)
        tap(screen.findViewById(R.id.submit))
    }

    private fun passwordSignIn(login: Activity, mail: String, password: String) {
        type(login, R.id.account, mail)
        type(login, R.id.password, password)
        tap(login.findViewById(R.id.login_button))
    }

    @Test
    fun registerSignInWithThePasswordAndResetIt() {
        val login = signInScreen()
        tap(login.findViewById(R.id.regist_account))
        val register = next(login)
        fillAndSubmit(register, MAIL, "secret1")
        assertTrue(App.getInstance().hasUserToken)
        // A successful registration both signs in and finishes the register screen, so the later
        // steps continue on the same login screen.
        assertTrue(register.isFinishing)
        App.getInstance().clearUserToken()

        // The agreement box is ticked once here; the later password sign-ins on this screen do not
        // tick it again.
        tap(login.findViewById(R.id.agreement_and_privacy_checkbox))
        passwordSignIn(login, MAIL, "secret1")
        assertTrue(App.getInstance().hasUserToken)
        App.getInstance().clearUserToken()

        tap(login.findViewById(R.id.forget_password))
        fillAndSubmit(next(login), MAIL, "secret2")
        // The old password is tried before the new one because a success leaves a token behind,
        // which would make the following assertFalse meaningless.
        passwordSignIn(login, MAIL, "secret1")
        assertFalse(App.getInstance().hasUserToken)
        passwordSignIn(login, MAIL, "secret2")
        assertTrue(App.getInstance().hasUserToken)
    }

    @Test
    fun googleSignUpBindsAnEmailAndSetsAPassword() {
        // Adds an account of type com.google to the shadow AccountManager before the Google
        // sign-in button is tapped.
        shadowOf(AccountManager.get(app)).addAccount(Account("pet.owner@gmail.com", "com.google"))
        val login = signInScreen()
        tap(login.findViewById(R.id.agreement_and_privacy_checkbox))
        tap(login.findViewById(R.id.quickLoginGoogle))
        // Not joined to an account yet: the bind page asks for an e-mail.
        val bind = next()
        assertTrue(bind is BindAccountActivity)
        assertFalse(App.getInstance().hasUserToken)
        type(bind, R.id.account, MAIL)
        tap(bind.findViewById(R.id.verification_button))
        type(bind, R.id.verification_code, CloudServer.verifyCode(MAIL)!!)
        tap(bind.findViewById(R.id.login_button))

        // After the bind page's login button, the next activity started from the bind page is
        // expected to be the add-password page.
        val password = next(bind)
        assertTrue(password is AddPasswordActivity)
        type(password, R.id.password, "secret1")
        type(password, R.id.passwordBottom, "secret1")
        tap(password.findViewById(R.id.submit))
        assertTrue(App.getInstance().hasUserToken)
        // The password page returns RESULT_OK to whatever started it, alongside the token being
        // set.
        assertEquals(Activity.RESULT_OK, shadowOf(password).resultCode)

        // The account now signs in by Google directly, and by its e-mail and password.
        App.getInstance().clearUserToken()
        // The second Google tap, after the token is cleared, goes straight to a sign-in: no bind
        // page is opened and the token is set again.
        tap(login.findViewById(R.id.quickLoginGoogle))
        assertTrue(App.getInstance().hasUserToken)
        App.getInstance().clearUserToken()
        passwordSignIn(login, MAIL, "secret1")
        assertTrue(App.getInstance().hasUserToken)
    }

    @Test
    fun chooseCountrySelectsItsServer() {
        // Stores United Kingdom with serverKey intl as the current country, so the sign-in screen
        // shows that name as the text to tap.
        App.getInstance().saveCountry(GsonUtils.fromJson("{\"uniqueKey\":\"GB\",\"en_name\":\"United Kingdom\",\"serverKey\":\"intl\"}", Country::class.java))
        val login = signInScreen()
        StartApp.tapText(login, "United Kingdom")
        val choose = next()
        tap(choose.findViewById(R.id.cntryNameTv))
        // The country list is started for result; StartApp.launch builds that activity from the
        // recorded intent.
        val list = shadowOf(choose).nextStartedActivityForResult
        val countries = StartApp.launch(list.intent)
        // Depth-first search for the first RecyclerView in the list's view tree; the !! below
        // fails if none exists.
        fun list(v: android.view.View): RecyclerView? = v as? RecyclerView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val rows = list(countries.window.decorView)!!
        // The rows fill in asynchronously, so the test waits until one of them shows Germany
        // before clicking it.
        StartApp.until { (0 until rows.childCount).any { "Germany" in StartApp.texts(rows.getChildAt(it)) } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Germany" in StartApp.texts(it) }.performClick()
        // Hands the list's result code and result intent back to the choose screen as the answer
        // to its request.
        shadowOf(choose).receiveResult(list.intent, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        tap(choose.findViewById(R.id.confirmBtn))
        assertEquals("DE", App.getInstance().country!!.uniqueKey)
        // Confirming must both store DE as the country and switch the current interface to that
        // country's serverKey with CloudServer.url as its host.
        val server = BaseApplication.getInstance().appConfigs!!.currentInterface!!
        assertEquals(App.getInstance().country!!.serverKey, server.server)
        assertEquals(CloudServer.url, server.host)
    }

    companion object {
        const val MAIL = "pet.owner@example.com"
    }
}
