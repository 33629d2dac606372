package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import cloud.CloudServer
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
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
         * ARouter keeps for the JVM the first test's App as its context and the providers (devices)
         * it made, which loaded their Koin modules into that test's Koin: this test's App takes their place.
         */
        fun freshRouter() {
            Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
                .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
            (Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers")
                .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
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

        /** The text that a screen shows: its TextViews and its Compose text nodes, in order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
