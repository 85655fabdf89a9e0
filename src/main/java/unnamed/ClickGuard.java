package unnamed;

/**
 * Keeps a second click from starting what the first one started, until unlocked.
 */
public class ClickGuard {

    private boolean locked;

    public boolean isLocked() {
        return locked;
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }
}
