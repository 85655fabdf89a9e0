/*
 * Holds one Handler on the main looper, made when the class loads, and returns it from getHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the main thread.
 */
public final class MainHandlerProvider {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandlerProvider() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
