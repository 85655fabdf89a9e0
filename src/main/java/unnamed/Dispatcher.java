package unnamed;

/**
 * Runs the tasks handed to it.
 */
public class Dispatcher {

    /** A unit of work that a dispatcher runs. */
    public interface Task {
        void run();
    }

    public void runTask(Task task) {
        task.run();
    }
}
