/*
 * Stand-in for RxJava's Unsafe check as a repackaged RxJava names it (unnamed.UnsafeSupport):
 * hands on to rx.internal.util.unsafe.UnsafeAccess.
 */
package unnamed;

import rx.internal.util.unsafe.UnsafeAccess;

public final class UnsafeSupport {
    private UnsafeSupport() {
    }

    public static boolean isUnsafeAvailable() {
        return UnsafeAccess.isUnsafeAvailable();
    }
}
