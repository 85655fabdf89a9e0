package unnamed;

import com.alibaba.alimei.sdk.threadpool.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the mail part's background tasks on a shared pool of threads.
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private static final AtomicInteger COUNT = new AtomicInteger();

    private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "mail-task-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /** The executor for tasks of the priority; all priorities share one pool. */
    public static TaskExecutor getExecutor(ThreadPriority priority) {
        return INSTANCE;
    }

    public static void submit(Runnable task) {
        INSTANCE.start(task);
    }

    public void start(Runnable task) {
        pool.execute(task);
    }

    /** Runs the task; the name tells it apart in the log when it fails. */
    public void start(String name, Runnable task) {
        pool.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                MailLog.error("TaskExecutor", name, e);
                throw e;
            }
        });
    }
}
