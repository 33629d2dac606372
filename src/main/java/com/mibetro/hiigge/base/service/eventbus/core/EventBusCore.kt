package com.mibetro.hiigge.base.service.eventbus.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide event bus. Each event name (by convention the event class's name) has a flow that only
 * observers present at the time get, and a sticky flow that also hands a new observer the last event.
 */
class EventBusCore : ViewModel() {
    private val eventFlows = ConcurrentHashMap<String, MutableSharedFlow<Any?>>()
    private val stickyEventFlows = ConcurrentHashMap<String, MutableSharedFlow<Any?>>()

    private fun flowOf(eventName: String, isSticky: Boolean): MutableSharedFlow<Any?> {
        val flows = if (isSticky) stickyEventFlows else eventFlows
        return flows.getOrPut(eventName) {
            MutableSharedFlow(replay = if (isSticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }

    /** Collects the events of eventName until the calling coroutine is cancelled. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> observeEvent(eventName: String, isSticky: Boolean, onReceived: (T) -> Unit) {
        flowOf(eventName, isSticky).collect { value ->
            try {
                onReceived(value as T)
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }

    /** Forgets the last sticky event of eventName, so a later observer does not get a stale one. */
    fun clearEvent(eventName: String) {
        stickyEventFlows[eventName]?.resetReplayCache()
    }

    /** Sends value to the observers of eventName after delayMillis. */
    fun postEvent(eventName: String, value: Any?, delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            flowOf(eventName, false).emit(value)
            flowOf(eventName, true).emit(value)
        }
    }
}
