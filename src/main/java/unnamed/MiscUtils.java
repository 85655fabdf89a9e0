package unnamed;

import android.os.Looper;

/** Small helpers of the badge module. */
public final class MiscUtils {
    private MiscUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** The number the text holds in the radix; 0 when it holds none. */
    public static long parseLong(String text, int radix) {
        try {
            return Long.parseLong(text, radix);
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }
}
