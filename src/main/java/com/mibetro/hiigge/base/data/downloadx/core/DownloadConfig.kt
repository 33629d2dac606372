package com.mibetro.hiigge.base.data.downloadx.core

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import okhttp3.OkHttpClient

/**
 * Lets a bounded number of downloads run at once; the others wait for a free place.
 */
open class DownloadDispatcher(maxTasks: Int) {
    private val slots = Semaphore(maxTasks)

    suspend fun <T> dispatch(block: suspend () -> T): T = slots.withPermit { block() }
}

object DefaultDownloadDispatcher : DownloadDispatcher(3)

class DownloadConfig(
    val dispatcher: DownloadDispatcher = DefaultDownloadDispatcher,
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build(),
)
