package unnamed;

/**
 * The punch event whose island task was posted, and whether the task is done with (punched or
 * closed), so that it is not posted again.
 */
public class PostedTaskRecord {
    private final PunchEventCheckResult result;
    private boolean dirty;

    public PostedTaskRecord(PunchEventCheckResult result) {
        this.result = result;
    }

    public PunchEventCheckResult getResult() {
        return result;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void markDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
