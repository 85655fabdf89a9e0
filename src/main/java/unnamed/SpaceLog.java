package unnamed;

import android.util.Log;

import java.util.Locale;

/** The cloud space's debug log: a format and its arguments. */
public final class SpaceLog {
    private static final String TAG = "CSpace";

    private SpaceLog() {
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? format : String.format(Locale.ROOT, format, args));
    }
}
