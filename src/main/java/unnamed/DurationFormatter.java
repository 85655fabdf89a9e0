/*
 * Every overload ends in formatSeconds(long): milliseconds are truncated to whole seconds,
 * negative values clamp to zero, and the seconds are split into hours, minutes and a remainder
 * before formatting.
 */
package unnamed;

import java.util.Locale;

/**
 * Durations as a clock: "m:ss", or "h:mm:ss" from an hour on.
 */
public class DurationFormatter {

    public static String formatSeconds(long seconds) {
        // Negative values show as 0:00.
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        long rest = s % 60;
        // For example, 3725 gives 1:02:05 and 125 gives 2:05; hours are not padded.
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%d:%02d", minutes, rest);
    }

    public static String formatSeconds(int seconds) {
        return formatSeconds((long) seconds);
    }

    public static String formatMillis(long millis) {
        // For example, 1999 ms shows as 0:01.
        return formatSeconds(millis / 1000);
    }

    public static String formatDuration(long millis) {
        return formatMillis(millis);
    }

    /** A duration given in seconds. */
    public static String format(long seconds) {
        return formatSeconds(seconds);
    }

    public static String format(int seconds) {
        return formatSeconds((long) seconds);
    }
}
