/*
 * Wraps one Dispatcher task as a Runnable, so that running it hands the task back to its owner's
 * runTask.
 */
package unnamed;

public class DispatchRunnable implements Runnable {
    public final Dispatcher owner;
    public final Dispatcher.Task task;

    public DispatchRunnable(Dispatcher dispatcher, Dispatcher.Task task) {
        this.owner = dispatcher;
        this.task = task;
    }
    @Override
    public void run() {
        owner.runTask(task);
    }
}
