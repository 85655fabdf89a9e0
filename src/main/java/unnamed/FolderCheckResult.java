package unnamed;

/** Whether a calendar folder is still there to be shown. */
public class FolderCheckResult {
    private final boolean available;

    public FolderCheckResult(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
