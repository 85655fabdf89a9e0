/*
 * Stand-in for RxJava's error hook as a repackaged RxJava names it (unnamed.RxPlugins): hands on
 * to rx.plugins.RxJavaHooks.
 */
package unnamed;

import rx.plugins.RxJavaHooks;

public final class RxPlugins {
    private RxPlugins() {
    }

    public static void onError(Throwable error) {
        RxJavaHooks.onError(error);
    }
}
