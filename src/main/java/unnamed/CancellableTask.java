package unnamed;

/** A task set to run later that can be called off before it runs. */
public interface CancellableTask {
    void cancel();
}
