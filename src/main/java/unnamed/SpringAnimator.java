package unnamed;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * A spring given by its period and bounce (see {@link SpringSpec}), started from rest, that makes
 * the spring animations of a view's horizontal position and alpha.
 */
public class SpringAnimator extends SpringSpec {
    public SpringAnimator(float period, float bounce) {
        super(period, bounce, 0f, 0f);
    }

    public float getStiffness() {
        return stiffness;
    }

    public float getDampingRatio() {
        return dampingRatio;
    }

    public SpringAnimation springTranslationX(View view, float targetValue) {
        return createAnimation(view, DynamicAnimation.TRANSLATION_X, targetValue);
    }

    /** The spring of the view's horizontal position. */
    public SpringAnimation createTranslationAnimation(View view, float targetValue) {
        return springTranslationX(view, targetValue);
    }

    public SpringAnimation springAlpha(View view, float targetValue) {
        return createAnimation(view, DynamicAnimation.ALPHA, targetValue);
    }
}
