package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread that the IM module's small jobs run on, one after another.
 */
public final class TaskExecutorProvider {
    private static final TaskExecutorProvider INSTANCE = new TaskExecutorProvider();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutorProvider() {
    }

    public static TaskExecutorProvider getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}
