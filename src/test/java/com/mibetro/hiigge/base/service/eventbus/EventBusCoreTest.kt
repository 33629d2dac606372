/*
 * Exercises the application-scoped EventBusCore and the LiveDataBus channel under Robolectric.
 * Observers are launched on Dispatchers.Unconfined, so each runs until it first suspends inside
 * launch and is already collecting before the next post. The main looper is idled in a loop so
 * that posted events get delivered. The first test also fixes the replay rule: an observer added
 * after the posts sees nothing, unless it asks for the sticky flow, which gives it only the last
 * value.
 */
package com.mibetro.hiigge.base.service.eventbus

import android.app.Application
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.midrive.base.bus.LiveDataBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The app-wide bus that carries logout codes, badges and refresh events between screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusCoreTest {

    @Test
    fun eventsReachObserversAndOnlyStickyOnesReplay() = runBlocking {
        val bus = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
        // Both lookups must return one instance, otherwise the posts and observers below could
        // land on different buses.
        assertSame(bus, ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java))
        val live = mutableListOf<Int>()
        val job = launch(Dispatchers.Unconfined) { bus.observeEvent("logout", false) { code: Int -> live += code } }
        bus.postEvent("logout", 500001, 0L)
        bus.postEvent("logout", 500006, 0L)
        // Delivery needs the main looper, so it is idled every 10 ms until both codes arrive or 2
        // s pass. The list equality then also checks that events arrive in posting order.
        withTimeout(2000) { while (live.size < 2) { ShadowLooper.idleMainLooper(); kotlinx.coroutines.delay(10) } }
        assertEquals(listOf(500001, 500006), live)
        job.cancel()

        // A late observer gets the last event only from the sticky flow.
        val late = mutableListOf<Int>()
        val sticky = mutableListOf<Int>()
        // Both observers start after the two posts. Only the one passing true receives anything,
        // and it gets just the last value, 500006, not 500001.
        val j1 = launch(Dispatchers.Unconfined) { bus.observeEvent("logout", false) { code: Int -> late += code } }
        val j2 = launch(Dispatchers.Unconfined) { bus.observeEvent("logout", true) { code: Int -> sticky += code } }
        assertEquals(emptyList<Int>(), late)
        assertEquals(listOf(500006), sticky)
        j1.cancel(); j2.cancel()
    }

    @Test
    fun liveDataChannelKeepsItsLastValueForLateObservers() {
        // postValue hands the value over through the main looper, so the value is read only after
        // idling. A fresh with() call on the same key and type is expected to see the stored true.
        LiveDataBus.get().with("app_initialized", Boolean::class.java).postValue(true)
        ShadowLooper.idleMainLooper()
        assertEquals(true, LiveDataBus.get().with("app_initialized", Boolean::class.java).value)
    }
}
