package com.mibetro.midrive.base.bus

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * Named app-wide channels. A channel keeps its last value, so an observer that comes later still
 * gets what was posted before it.
 */
class LiveDataBus private constructor() {
    private val channels = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        channels.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>

    companion object {
        private val bus = LiveDataBus()

        @JvmStatic
        fun get(): LiveDataBus = bus
    }
}
