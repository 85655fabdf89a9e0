/*
 * A single shared instance holds one executor, and its lone worker thread runs tasks in the order
 * start receives them.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs DNS work off the caller's thread, one task at a time.
 */
public final class DnsTaskExecutor {
    private static final DnsTaskExecutor INSTANCE = new DnsTaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "dns");
        // A daemon thread does not keep the process's JVM alive at exit.
        t.setDaemon(true);
        return t;
    });

    private DnsTaskExecutor() {
    }

    public static DnsTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void start(Runnable task) {
        executor.execute(task);
    }
}
