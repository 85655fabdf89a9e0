/*
 * Stand-in for the flybird UI SDK's process switch (unnamed.ProcessState, as the app's copy names
 * it): whether cached values are read without a lock. Off: they are read under the cache's lock.
 */
package unnamed;

public final class ProcessState {
    public static volatile boolean lockFree;

    private ProcessState() {
    }
}
