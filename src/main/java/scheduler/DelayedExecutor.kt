/*
 * Keeps one lazily created, process-wide single-thread scheduler behind getInstance(). Scheduled
 * tasks run one at a time on that thread, and the returned future can cancel a task that is still
 * waiting.
 */
package scheduler

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Runs tasks after a delay on one background thread. */
class DelayedExecutor private constructor() {
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    fun schedule(task: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> =
        executor.schedule(task, delay, unit)

    companion object {
        private val shared by lazy { DelayedExecutor() }

        @JvmStatic
        fun getInstance(): DelayedExecutor = shared
    }
}
