package unnamed;

import android.os.Looper;

/** Which thread the recording badge's views are touched on. */
public final class ConfigGate {
    private ConfigGate() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
