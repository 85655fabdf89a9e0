/*
 * Shares one single-thread scheduled executor through a static instance. Every task given to
 * either method runs on that same thread, one at a time, with delays and periods in milliseconds.
 */
package unnamed;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs the badge module's timed tasks on one thread. */
public class TimerScheduler {
    private static final TimerScheduler INSTANCE = new TimerScheduler();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static TimerScheduler getInstance() {
        return INSTANCE;
    }

    public ScheduledFuture<?> schedule(TimerTask task, long delayMs) {
        return executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    public ScheduledFuture<?> scheduleAtFixedRate(TimerTask task, long delayMs, long periodMs) {
        // A run that overruns its period makes the next run start late; runs never overlap.
        return executor.scheduleAtFixedRate(task, delayMs, periodMs, TimeUnit.MILLISECONDS);
    }
}
