/*
 * Builds two-colour linear GradientDrawables. Each colour is parsed with Color.parseColor, and the
 * direction is either given as an Orientation or picked from an angle snapped to the eight 45°
 * steps.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Two-colour linear gradients from "#RRGGBB" / "#AARRGGBB" strings.
 */
public final class GradientDrawables {
    private GradientDrawables() {
    }

    /**
     * Entry i is the direction for i × 45°, counter-clockwise from left-to-right.
     */
    private static final GradientDrawable.Orientation[] BY_ANGLE = {
            GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};

    /**
     * The angle counts degrees counter-clockwise from left-to-right, as a gradient drawable's
     * android:angle does; it is rounded to the nearest multiple of 45.
     */
    public static GradientDrawable createGradient(String startColor, String endColor, int angle) {
        // Brings the angle into 0–359, then rounds it to a 45° step. For example, -90 → 270 → 6 →
        // TOP_BOTTOM; 30 → 0.67 → 1 → BL_TR; 350 → 7.78 → 8, and the final % 8 wraps that to 0 →
        // LEFT_RIGHT.
        int step = Math.round(((angle % 360) + 360) % 360 / 45f) % 8;
        return orientedGradient(startColor, endColor, BY_ANGLE[step]);
    }

    public static GradientDrawable orientedGradient(String startColor, String endColor,
            GradientDrawable.Orientation orientation) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        return new GradientDrawable(orientation,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }

    public static GradientDrawable createLinearGradient(String startColor, String endColor,
            GradientDrawable.Orientation orientation) {
        return orientedGradient(startColor, endColor, orientation);
    }
}
