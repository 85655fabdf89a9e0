/*
 * Runnable that delegates run to the wrapped object; taskHolder is stored but not used by run.
 */
package unnamed;

import com.xiaomi.push.by;

public class ForwardingRunnable implements Runnable {
    public final by runnable;
    public final TaskHolder taskHolder;

    public ForwardingRunnable(TaskHolder taskHolder, by realRunnable) {
        this.taskHolder = taskHolder;
        this.runnable = realRunnable;
    }

    @Override
    public void run() {
        this.runnable.run();
    }
}
