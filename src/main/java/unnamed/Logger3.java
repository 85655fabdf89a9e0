/*
 * Writes a line under an explicit tag, pieced together from its parts. log writes at DEBUG, while
 * info and a write at INFO.
 */
package unnamed;

import android.util.Log;

/** The recording badge's log: a tag and the pieces of one line. */
public final class Logger3 {
    private Logger3() {
    }

    /**
     * The tag is passed straight to the system log, so unlike LogWriter a single part is never
     * taken as the tag.
     */
    public static void log(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void a(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    /**
     * A null array gives an empty line, and a null part appends "null", with no separators.
     */
    static String join(Object... parts) {
        StringBuilder line = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                line.append(part);
            }
        }
        return line.toString();
    }
}
