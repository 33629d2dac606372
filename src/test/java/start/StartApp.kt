package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.config.AppConfigManager
import android.util.Base64
import cloud.CloudServer
import com.blankj.utilcode.util.GsonUtils
import com.evvivo.smart.protobuf.SmartPacket
import com.mibetro.hiigge.App
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import com.mibetro.midrive.base.model.UserToken
import com.mibetro.midrive.base.service.SecureStorage
import org.koin.java.KoinJavaComponent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start: `mvn test -Dtest=StartApp`. Robolectric creates the manifest's Application and
 * launcher Activity, with the cloud server stand-in (stubs/cloud) running; each screen that opens is followed, and its picture and text are left under
 * target/start/ as NN-Name.png and NN-Name.txt.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        CloudServer.start()
        try {
            val screens = startApp(maxScreens = Integer.getInteger("start.screens", 6))
            check(screens.isNotEmpty()) { "no screen opened" }
        } finally {
            CloudServer.stop()
        }
    }

    companion object {
        private val out = File("target/start")

        /** Starts the launcher Activity and follows the screens it opens; returns their names. */
        fun startApp(maxScreens: Int): List<String> {
            out.mkdirs()
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // The next screen that any of these activities, or else the app, started.
            fun nextStarted(vararg from: Activity): Intent? =
                from.firstNotNullOfOrNull { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity
            val names = mutableListOf<String>()
            var caller: Activity? = null
            while (intent != null && names.size < maxScreens) {
                val started: Intent = intent
                val activity = launch(started)
                settle()
                names += save(names.size, activity)
                intent = nextStarted(activity)
                // A screen that opens nothing by itself is tapped on the first of the given buttons it shows.
                if (intent == null && clicks.any { click(activity.window.decorView, it) }) {
                    settle()
                    intent = nextStarted(activity)
                    // A screen that finishes hands its result back to the one that started it.
                    if (intent == null && activity.isFinishing && caller != null) {
                        shadowOf(caller).receiveResult(started, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                        settle(10)
                        intent = nextStarted(caller, activity)
                    }
                }
                caller = activity
            }
            return names
        }

        /** The buttons tapped, in this order, on a screen that waits for the user (-Dstart.clicks, comma-separated). */
        private val clicks = System.getProperty("start.clicks", "Agree").split(',').filter { it.isNotBlank() }

        /** Taps the first clickable view under [view] that shows [text]; true when there was one. */
        fun click(view: View, text: String): Boolean = when {
            view.visibility != View.VISIBLE -> false
            view is TextView && view.text?.toString().equals(text, ignoreCase = true) && view.isClickable -> view.performClick()
            view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
            else -> false
        }

        /**
         * Taps what shows [text] (or has it as content description) on the activity's window or an open dialog: a clickable
         * view, else the clickable Compose node; fails when nothing does.
         */
        fun tapText(activity: Activity, text: String) {
            val roots = listOf(activity.window.decorView) +
                org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
            for (root in roots.reversed()) {
                if (click(root, text)) return settle(2)
                val node = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.firstOrNull { n ->
                    androidx.compose.ui.semantics.SemanticsActions.OnClick in n.config &&
                        (n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } ||
                            n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains(text))
                }
                if (node != null) return node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke().let { settle(2) }
            }
            error("nothing shows \"$text\"")
        }

        /** Types [text] into the [field]th text field (EditTexts, else Compose ones) of an open dialog or the activity's window. */
        fun typeText(activity: Activity, text: String, field: Int = 0) {
            val roots = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } +
                listOf(activity.window.decorView)
            fun edits(v: View): List<android.widget.EditText> = (v as? android.widget.EditText)?.let { listOf(it) }
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { edits(g.getChildAt(it)) } }.orEmpty()
            roots.flatMap { edits(it) }.getOrNull(field)?.setText(text) ?: roots.flatMap { composeRoots(it) }
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .filter { androidx.compose.ui.semantics.SemanticsActions.SetText in it.config }[field]
                .config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
            settle(1)
        }

        /**
         * ARouter keeps for the JVM the first test's App as its context and the providers (devices)
         * it made, which loaded their Koin modules into that test's Koin: this test's App takes their place.
         */
        fun freshRouter() {
            Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
                .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
            (Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers")
                .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }

        /**
         * The app as a user who accepted its agreement opens it: the cloud stand-in started, the app config loaded;
         * [freshInstall]: nothing stored from an earlier sign-in, and ARouter on this test's App.
         */
        fun agreedApp(freshInstall: Boolean = false) {
            CloudServer.start()
            if (freshInstall) {
                freshRouter()
                await { App.getInstance().clearLocalData(App.getInstance()) }
            }
            com.mibetro.hiigge.base.utils.MmkvStorage.requireInstance().put("saved.local.agreement", true)
            com.mibetro.hiigge.ui.component.start.login.SignInJobsTest.loadAppConfig()
        }

        /** Signs in by SMS code on the sign-in screen (it then opens the main screen). */
        fun smsSignIn() = com.mibetro.hiigge.ui.component.start.login.SignInJobsTest
            .signIn(Robolectric.buildActivity(com.mibetro.hiigge.ui.component.start.login.ui.QuickLoginActivity::class.java).setup().get())

        /** Opens the screen the last tap or route started (from [from], else from the app). */
        fun next(from: Activity? = null): Activity {
            val app = RuntimeEnvironment.getApplication()
            val started = { from?.let { shadowOf(it).peekNextStartedActivity() } ?: shadowOf(app).peekNextStartedActivity() }
            until { started() != null }
            return launch((from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity)!!)
        }

        fun launch(intent: Intent): Activity {
            val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
            val name = intent.component?.className ?: info!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        /** Lets the main looper run the screen's timers and posted work for a few seconds. */
        fun settle(seconds: Long = 5) {
            repeat(seconds.toInt() * 10) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                Thread.sleep(40)
            }
        }

        /** The activity's window and the dialogs shown over it, newest last. */
        fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

        /** The texts of the Compose nodes under [view]. */
        fun composeTexts(view: View): List<String> =
            composeRoots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

        /**
         * A signed-in user, as the splash and a one-tap carrier sign-in leave one: the app config loaded and
         * its server chosen, the carrier's token registered and stored as LoginViewModel.handleLoginToken stores it.
         */
        fun rapidSignIn(carrierToken: String): UserToken {
            val config = KoinJavaComponent.get<AppConfigManager>(AppConfigManager::class.java)
            runBlocking(Dispatchers.IO) { config.refreshAppConfig() }
            config.selectCurrentServer()
            val login = KoinJavaComponent.get<LoginViewModel>(LoginViewModel::class.java)
            return runBlocking(Dispatchers.IO) {
                login.repository.registerWithMobileRapidAuth(carrierToken, 1).getOrThrow()
                    .also { login.handleLoginToken(it, autoNavigate = false) }
            }
        }

        /**
         * Binds a fountain (a PI3501, or the [type] given) named [name] to the signed-in account, the device answering
         * through its stand-in, and registers it as bind success does.
         */
        fun bindFountain(deviceId: String, type: Long = 78L, name: String? = null) {
            val api = DeviceApi()
            val session = await { api.createBindSession(type) }.resultBodyObject!!
            val reply = CloudServer.answerBindRequest(SmartPacket.parseFrom(Base64.decode(session, Base64.DEFAULT)), deviceId)
            await { api.bind(DeviceTypeInfo(type = type, module = 1L, channel = 1L, deviceNickName = name), Base64.encodeToString(reply.toByteArray(), Base64.DEFAULT)) }
            val model = DeviceTypeInfo(type = type, module = 1L, channel = 1L, deviceNickName = name).apply { this.deviceId = deviceId }
            await { DeviceRegistry.registerDevice(model, KoinJavaComponent.get<AppConfigManager>(AppConfigManager::class.java).appConfigs) }
        }

        /** Bluetooth on and granted; a GATT connection to [mac] reaches [standIn], which the device accepts once the app holds its GATT. */
        fun bleDevice(mac: String, standIn: devicestub.BleDeviceStandIn) {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE)
            val adapter = app.getSystemService(android.bluetooth.BluetoothManager::class.java).adapter
            shadowOf(adapter).setEnabled(true)
            shadowOf(adapter.getRemoteDevice(mac)).setGattConnectionInterceptor { gatt ->
                val shadow = shadowOf(gatt)
                shadow.addDiscoverableService(standIn.service)
                standIn.service.characteristics.forEach(shadow::allowCharacteristicNotification)
                shadow.setGattCallback(standIn.wrap(gatt, shadow.gattCallback))
                android.os.Handler(Looper.getMainLooper()).post { shadow.notifyConnection(mac) }
            }
        }

        /** Writes the PNG and the text of the activity's window; returns the file's base name. */
        fun save(index: Int, activity: Activity): String {
            val name = "%02d-%s".format(index, activity.javaClass.simpleName)
            val root = activity.window.decorView
            val width = root.width.takeIf { it > 0 } ?: 1080
            val height = root.height.takeIf { it > 0 } ?: 1920
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            File(out, "$name.txt").writeText(texts(root).joinToString("\n"))
            return name
        }

        /** The Compose roots under [view], measured and laid out (Robolectric draws no frame to do it). */
        fun composeRoots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view.also { it.measureAndLayoutForTest() })
            is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Taps the last clickable Compose node under [view] whose text is [text]. */
        fun tap(view: View, text: String) = composeRoots(view)
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .last { n -> SemanticsActions.OnClick in n.config && n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        /** A finger dragged on [root] at its middle from height [fromY] to [toY], in 20 moves of 16 ms. */
        fun drag(root: View, fromY: Float, toY: Float) {
            val start = android.os.SystemClock.uptimeMillis()
            val x = root.width / 2f
            fun at(ms: Long, action: Int, y: Float) = android.view.MotionEvent.obtain(start, start + ms, action, x, y, 0)
                .also { root.dispatchTouchEvent(it); it.recycle(); ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS) }
            at(0, android.view.MotionEvent.ACTION_DOWN, fromY)
            for (i in 1..20) at(16L * i, android.view.MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / 20)
            at(16L * 21, android.view.MotionEvent.ACTION_UP, toY)
        }

        /** Runs the main looper (20 ms a step) until [done], failing after [timeoutMs]. */
        fun until(timeoutMs: Long = 10_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(5)
            }
        }

        /** Runs [block] off the main thread while the main looper delivers its posts; returns its result. */
        fun <T> await(block: suspend () -> T): T {
            val call = CoroutineScope(Dispatchers.IO).async { block() }
            until { call.isCompleted }
            return runBlocking { call.await() }
        }

        /** The text that a screen shows: its TextViews and its Compose text nodes, in order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Signs in to the cloud stand-in by SMS code (posted straight to it) and keeps the token as the app does. */
        fun signIn(mobile: String): UserToken {
            fun post(path: String, body: String): String = (java.net.URL(CloudServer.url + path).openConnection() as java.net.HttpURLConnection).run {
                requestMethod = "POST"; doOutput = true
                outputStream.use { it.write(body.toByteArray()) }
                inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            }
            post("/accountApi/V2/userGetVerifyCodeWithDeviceType", """{"mobile":"$mobile"}""")
            val answer = post("/accountApi/V2/userLogin", """{"mobile":"$mobile","mobileVerifyCode":"${CloudServer.verifyCode(mobile)}"}""")
            val token = GsonUtils.fromJson(JSONObject(answer).getJSONObject("resultBodyObject").toString(), UserToken::class.java)
            val app = App.getInstance()
            app.clearUserToken()
            SecureStorage.getInstance(app).putSecureValue("user_token", GsonUtils.toJson(token))
            return token
        }
    }
}
