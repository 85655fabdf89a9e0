package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/** Colours given as text ("#RRGGBB", "#AARRGGBB" or a colour name), as work notices carry them. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour, or the fallback when the text is empty or no colour. */
    public static int parseColor(String text, int fallback) {
        if (TextUtils.isEmpty(text)) {
            return fallback;
        }
        String value = text.trim();
        if (!value.startsWith("#") && value.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** The colour, or transparent. */
    public static int parse(String text) {
        return parseColor(text, Color.TRANSPARENT);
    }

    /** The colour, or black. */
    public static int parseColorValue(String text) {
        return parseColor(text, Color.BLACK);
    }
}
