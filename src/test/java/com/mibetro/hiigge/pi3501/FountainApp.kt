package com.mibetro.hiigge.pi3501

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import cloud.CloudServer
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.mibetro.hiigge.ui.component.start.login.SignInJobsTest
import devicestub.FountainStandIn
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.StartApp

/** A fountain test: the cloud and device stand-ins run; the screens it opened are closed after it. */
abstract class FountainTest {
    @Before
    fun start() {
        CloudServer.start()
        // The loading spinners turn for ever: frames come only as the test lets the clock run.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        FountainApp.close()
        CloudServer.stop()
    }

    protected fun string(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)
}

/** What the fountain tests do: an account with a fountain bound and linked to a pet, its device list, and the screens' Compose text. */
internal object FountainApp {
    private val app get() = App.getInstance()

    fun until(done: () -> Boolean) = StartApp.until(20_000, done)

    fun <T> await(block: suspend () -> T): T = StartApp.await(block)

    /**
     * Signs [mobile] in, binds the fountain [deviceId] of [type] and links it to a pet, as the bind pages
     * do; then the app starts on its device list (the fountain [online] at the cloud). Returns the main screen and the fountain's stand-in.
     */
    fun deviceList(mobile: String, type: Int, deviceId: String, online: Boolean = true): Pair<Activity, FountainStandIn> {
        StartApp.freshRouter()
        MmkvStorage.requireInstance().put("saved.local.agreement", true)
        SignInJobsTest.loadAppConfig()
        StartApp.signIn(mobile)
        await { GlobalContext.get().get<UserRepository>().loadUserAccountData() }
        StartApp.bindFountain(deviceId, type.toLong())
        await { GlobalContext.get().get<DeviceInfoRepository>().createPetDeviceRelation(deviceId, listOf("pet-1")) }
        val standIn = CloudServer.deviceStandIn(deviceId) as FountainStandIn
        if (!online) CloudServer.deviceHub!!.removeDevice(deviceId)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("fragment_index", 1))
            .setup().also { opened += it }.get()
        return main to standIn
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Closes the screens a test opened, so that none of them hears the next test's app. */
    fun close() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    /** Taps the card on the device list that shows [text], and starts the page it opens. */
    fun openFromList(main: Activity, text: String): ActivityController<Activity> {
        until { text in texts(main) }
        tap(main, text)
        return next(main)
    }

    /**
     * Starts the page that [from] (or another screen, or the app) opened, as Android would. A route through ARouter's
     * interceptors starts it only after their thread hands it back to the main looper: it is waited for.
     */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity): ActivityController<Activity> {
        var intent: Intent? = null
        until { (listOf(from) + opened.map { it.get() }).firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }
            .let { intent = it ?: shadowOf(app).nextStartedActivity; intent != null } }
        return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup()
            .also { opened += it; StartApp.settle(2) }
    }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap(StartApp::composeRoots).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == text }

    /** The text the screen (and the dialogs over it) shows, Compose's and the title bar's. */
    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } + StartApp.texts(activity.window.decorView)

    /** The text of the last toast shown. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t -> t.view?.let { StartApp.texts(it).joinToString() } ?: ShadowToast.getTextOfLatestToast() }

    /** Taps the last clickable node that shows [text] (as its text or its description). */
    fun tap(activity: Activity, text: String) {
        val node = nodes(activity).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.shows(text) }
            ?: error("no '$text' to tap in ${texts(activity)}")
        Thread.sleep(600) // the screens' click throttle
        node.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle(1)
    }
}
