/*
 * All tasks share one daemon thread, so they run one at a time in delay order.
 */
package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs work off the main thread after a delay.
 */
object BackgroundExecutor {
    /**
     * Daemon, so a pending task does not keep the JVM alive.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { task ->
        Thread(task, "chat-background").apply { isDaemon = true }
    }

    @JvmStatic
    fun schedule(task: Runnable, delay: Long, unit: TimeUnit) {
        executor.schedule(task, delay, unit)
    }
}
