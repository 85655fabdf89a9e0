package unnamed;

/**
 * One header panel above the conversation list, shown by the header manager; refresh shows its
 * data again.
 */
public abstract class SessionHeaderManager extends SessionHeaderHolder {
    public void refresh() {
        requestRefresh();
    }
}
