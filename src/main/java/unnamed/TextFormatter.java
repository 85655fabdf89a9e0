package unnamed;

import com.alibaba.android.dingtalkbase.utils.StringUtils;

/**
 * Joins text parts for log lines and labels.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String concat(Object... parts) {
        return StringUtils.concat(parts);
    }

    public static String join(Object... parts) {
        return StringUtils.concat(parts);
    }

    /** The text as given; an empty string for null. */
    public static String format(String text) {
        return StringUtils.safeString(text);
    }
}
