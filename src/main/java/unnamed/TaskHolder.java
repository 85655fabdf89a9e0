package unnamed;

/**
 * Holds the push jobs that {@link ForwardingRunnable} hands on to.
 */
public class TaskHolder {
}
