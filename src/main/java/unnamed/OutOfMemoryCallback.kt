/*
 * Base class whose out-of-memory hook does nothing unless a subclass overrides it.
 */
package unnamed

public abstract class OutOfMemoryCallback {
    public open fun onOutOfMemory(oomReasons: List<OomReason>) {
    }
}
