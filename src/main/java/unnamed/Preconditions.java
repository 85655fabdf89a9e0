package unnamed;

import android.util.Log;

/**
 * Reports a state that should not happen, without stopping the app.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void warn(String message) {
        Log.w("Preconditions", String.valueOf(message), new IllegalStateException(message));
    }
}
