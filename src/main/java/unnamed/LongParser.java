package unnamed;

import android.text.TextUtils;

/**
 * Reads a whole number from text: null for empty text or text that is no number.
 */
public final class LongParser {
    private LongParser() {
    }

    public static Long parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
