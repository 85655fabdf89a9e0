package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * Linear gradients given by their two colours and an angle in degrees.
 */
public final class GradientColors {
    private GradientColors() {
    }

    /** See {@link GradientDrawables#createGradient} for how the angle is read. */
    public static GradientDrawable linear(String startColor, String endColor, int angle) {
        return GradientDrawables.createGradient(startColor, endColor, angle);
    }
}
