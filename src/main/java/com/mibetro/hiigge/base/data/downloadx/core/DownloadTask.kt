/*
 * Runs one HTTP download as a coroutine in the caller's scope, publishing State and Progress
 * through two state flows. start() launches the job on the IO dispatcher, which waits for a slot
 * from the config's dispatcher before fetch() streams the body. stop() cancels the job, and
 * failures end in Failed.
 */
package com.mibetro.hiigge.base.data.downloadx.core

import com.mibetro.hiigge.base.data.downloadx.Progress
import com.mibetro.hiigge.base.data.downloadx.State
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * One file fetched over HTTP into a ".download" file beside the target, which takes the target's
 * name once every byte is in; state() and progress() tell how it goes.
 */
class DownloadTask(
    private val scope: CoroutineScope,
    private val param: DownloadParam,
    private val config: DownloadConfig,
) {
    private val stateFlow = MutableStateFlow<State>(State.None)
    private val progressFlow = MutableStateFlow(Progress())
    private var job: Job? = null

    fun state(): Flow<State> = stateFlow

    fun progress(): Flow<Progress> = progressFlow

    /**
     * Without fileName the name is the URL's last path segment minus any query, so
     * ".../a/fw.bin?v=2" gives fw.bin.
     */
    fun file(): File = File(param.savePath, param.fileName.ifEmpty { param.url.substringAfterLast('/').substringBefore('?') })

    fun start() {
        // A second start() while the job runs is ignored; after it ends or is stopped, a new job
        // restarts from byte 0 and overwrites the temp file.
        if (job?.isActive == true) return
        stateFlow.value = State.Downloading
        job = scope.launch(Dispatchers.IO) {
            try {
                config.dispatcher.dispatch { fetch() }
                stateFlow.value = State.Succeed
            } catch (e: CancellationException) {
                stateFlow.value = State.Stopped
                throw e
            } catch (e: Exception) {
                stateFlow.value = State.Failed
            }
        }
    }

    /**
     * Stopped is set at once; the cancelled job's own catch sets it again once it reaches a
     * suspension or the ensureActive check.
     */
    fun stop() {
        job?.cancel()
        job = null
        stateFlow.value = State.Stopped
    }

    private suspend fun fetch() {
        val target = file()
        target.parentFile?.mkdirs()
        val temp = File(target.path + ".download")
        config.client.newCall(Request.Builder().url(param.url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${param.url}")
            val body = response.body ?: throw IOException("empty body for ${param.url}")
            // contentLength() is -1 when unknown; clamped to 0, Progress then reports 0% and the
            // length check at the end is skipped.
            val total = body.contentLength().coerceAtLeast(0)
            var done = 0L
            progressFlow.value = Progress(0, total)
            body.byteStream().use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        // The blocking read cannot notice cancellation, so it is checked once per
                        // 8 KB chunk.
                        currentCoroutineContext().ensureActive()
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        progressFlow.value = Progress(done, total)
                    }
                }
            }
            // With a known length a short body, say 500 of 1000 bytes, fails here and the target
            // is left untouched.
            if (total > 0 && done != total) throw IOException("got $done of $total bytes")
        }
        // renameTo can fail onto an existing file, so the old target is deleted first.
        if (target.exists()) target.delete()
        if (!temp.renameTo(target)) throw IOException("cannot save ${target.path}")
    }
}
