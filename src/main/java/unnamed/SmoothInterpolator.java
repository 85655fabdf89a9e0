package unnamed;

import android.view.animation.Interpolator;

/** An ease-in-out curve: slow at both ends, fastest in the middle. */
public class SmoothInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (0.5 - 0.5 * Math.cos(Math.PI * input));
    }
}
