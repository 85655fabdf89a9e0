/*
 * Stand-in for RxJava's ring buffer size as a repackaged RxJava names it (unnamed.QueueDefaults):
 * hands on to rx.internal.util.RxRingBuffer.
 */
package unnamed;

import rx.internal.util.RxRingBuffer;

public final class QueueDefaults {
    public static final int SIZE = RxRingBuffer.SIZE;

    private QueueDefaults() {
    }
}
