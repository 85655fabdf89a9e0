package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one thread the badge's file syncs run on, one after another. */
public class SyncThreadPool {
    private static final SyncThreadPool INSTANCE = new SyncThreadPool();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static SyncThreadPool getInstance() {
        return INSTANCE;
    }

    public void start(Runnable task) {
        executor.execute(task);
    }
}
