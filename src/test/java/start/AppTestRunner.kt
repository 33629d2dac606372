package start

import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.mibetro.hiigge.data.local.HiiggeDataBase
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import org.koin.core.context.stopKoin
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle

/**
 * The runner of the tests that start App: Robolectric creates App anew for each test in one JVM, while
 * Koin's global context would outlive it (App.onCreate starts Koin, as a fresh process does once), so
 * Koin is stopped after each test, and App's crash handler taken off (each App puts itself first, once a process).
 * The database App opened is closed and let go, as a new process starts with none open: each test's App opens its own.
 * The BLE client, made once a process on its App, is let go too: the next test's App makes its own. So are the
 * application-scope view models (the event bus): the last test's screens, never destroyed, still observe its events,
 * and a bind page left open would take the next test's bind statuses as its own and bind again.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getTestLifecycleClass(): Class<out TestLifecycle> = KoinStop::class.java

    class KoinStop : DefaultTestLifecycle() {
        override fun beforeTest(method: Method) {
            super.beforeTest(method)
            wakeComposeDispatcher()
        }

        override fun afterTest(method: Method) {
            super.afterTest(method)
            stopKoin()
            HiiggeDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
                (get(null) as HiiggeDataBase?)?.close()
                set(null, null)
            }
            Thread.setDefaultUncaughtExceptionHandler(null)
            com.xiaomi.miot.core.bluetooth.ble.BleClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider.viewModelStore.clear()
        }

        /**
         * Compose's main-thread dispatcher outlives a test too, but Robolectric empties the main looper's queue
         * after each test: a wake-up the dispatcher had posted is lost while its "posted" flags stay set, and no
         * recomposition (or other Compose work) would run again in this JVM. Posts the lost wake-ups anew.
         */
        private fun wakeComposeDispatcher() {
            val type = AndroidUiDispatcher::class.java
            fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
            if (!(field("Main\$delegate").get(null) as Lazy<*>).isInitialized()) return
            val d = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            val wake = field("dispatchCallback").get(d)
            if (field("scheduledTrampolineDispatch").getBoolean(d)) (field("handler").get(d) as Handler).post(wake as Runnable)
            if (field("scheduledFrameDispatch").getBoolean(d)) d.choreographer.postFrameCallback(wake as Choreographer.FrameCallback)
        }
    }
}
