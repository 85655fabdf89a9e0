package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/** A colour given as text ("#RRGGBB", "#AARRGGBB", names Android knows); the fallback when it is none. */
public final class ColorParser {
    private ColorParser() {
    }

    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public static int parse(String color, int defaultColor) {
        return parseColor(color, defaultColor);
    }
}
