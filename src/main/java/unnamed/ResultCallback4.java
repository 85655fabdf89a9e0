package unnamed;

/** Told that a message task is done, by the task's name. */
public interface ResultCallback4 {
    void onResult(String taskName);
}
