package unnamed;

import android.os.SystemClock;

/**
 * A guard against doing a thing twice: busy for a moment after markBusy (a second tap on the same
 * entry is dropped), and locked from lock until unlock (one load at a time).
 */
public class MailStore {

    /** How long a mark keeps the entry busy. */
    private static final long BUSY_MILLIS = 1000;

    private long busyUntil;
    private boolean locked;

    public synchronized boolean isBusy() {
        return SystemClock.elapsedRealtime() < busyUntil;
    }

    public synchronized void markBusy() {
        busyUntil = SystemClock.elapsedRealtime() + BUSY_MILLIS;
    }

    public synchronized boolean isLocked() {
        return locked;
    }

    public synchronized void lock() {
        locked = true;
    }

    public synchronized void unlock() {
        locked = false;
    }

    /** A second tap within the busy time: the same as {@link #isBusy()}. */
    public boolean isFrequent() {
        return isBusy();
    }

    /** Records a tap: the same as {@link #markBusy()}. */
    public void record() {
        markBusy();
    }
}
