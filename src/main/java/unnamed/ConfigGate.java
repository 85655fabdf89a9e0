package unnamed;

import android.os.Looper;

/** Which thread the recording badge's views are touched on, and the punch's cell information added. */
public final class ConfigGate {
    private ConfigGate() {
    }

    /** Whether a punch's cell information is added on a background thread; no remote config turns it on. */
    public static boolean isAsyncEnabled() {
        return false;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
