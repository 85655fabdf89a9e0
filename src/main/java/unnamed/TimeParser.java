/*
 * Parses a time string into epoch milliseconds with SimpleDateFormat; null, blank or unparseable
 * input all yield 0, and parse failures are logged.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeParser {
    /**
     * 根据时间及时间的格式解析出时间的数值
     */
    public static long parseTime(final String time, final String pattern) {
        if (null == time) {
            return 0;
        }

        // Trimming first lets surrounding whitespace pass, and an all-blank string returns 0
        // without attempting a parse.
        final String trimmedTime = time.trim();
        if (0 == trimmedTime.length()) {
            return 0;
        }

        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe; it
        // uses the default locale and time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            final Date date = sdf.parse(trimmedTime);
            return date.getTime();
        } catch (final ParseException e) {
            AppLog.logError("TimeUtils", e);
            return 0;
        }
    }

    public static long parseDefaultTime(final String time) {
        // The trailing Z field expects a numeric zone offset such as +0800 at the end of the
        // string.
        return parseTime(time, "yyyy/MM/dd HH:mm:ss Z");
    }
}
