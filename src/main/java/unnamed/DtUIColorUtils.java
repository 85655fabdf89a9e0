package unnamed;

import android.graphics.Color;

/**
 * Colours derived from a base colour: the pressed colour is the base darkened by a tenth.
 */
public final class DtUIColorUtils {
    private DtUIColorUtils() {
    }

    public static int getPressColor(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 9 / 10, Color.green(color) * 9 / 10, Color.blue(color) * 9 / 10);
    }
}
