package unnamed;

import android.app.Activity;

/** Typed words in the account field that switch the server environment on debug builds. */
public final class ServerDebugHelper {
    private ServerDebugHelper() {
    }

    /** This build has no other server environment, so no input switches one. */
    public static void handleInput(String input, Activity activity) {
    }
}
