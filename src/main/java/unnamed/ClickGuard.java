package unnamed;

import android.os.SystemClock;

/**
 * Keeps a second click from starting what the first one started: once locked it stays locked
 * until unlocked, or for a moment at most, after which a new click counts again.
 */
public class ClickGuard {

    private static final long HOLD_MILLIS = 1000L;

    private long lockedAt = -1L;

    public boolean isLocked() {
        return lockedAt >= 0L && SystemClock.uptimeMillis() - lockedAt < HOLD_MILLIS;
    }

    public void lock() {
        lockedAt = SystemClock.uptimeMillis();
    }

    public void unlock() {
        lockedAt = -1L;
    }
}
