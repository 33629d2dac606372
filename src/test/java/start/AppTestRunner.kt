package start

import java.lang.reflect.Method
import org.koin.core.context.stopKoin
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle

/**
 * The runner of the tests that start App: Robolectric creates App anew for each test in one JVM, while
 * Koin's global context would outlive it (App.onCreate starts Koin, as a fresh process does once), so
 * Koin is stopped after each test, and App's crash handler taken off (each App puts itself first, once a process).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getTestLifecycleClass(): Class<out TestLifecycle> = KoinStop::class.java

    class KoinStop : DefaultTestLifecycle() {
        override fun afterTest(method: Method) {
            super.afterTest(method)
            stopKoin()
            Thread.setDefaultUncaughtExceptionHandler(null)
        }
    }
}
