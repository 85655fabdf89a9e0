/*
 * A new builder is made per use; the optional config sets the duration (a null one keeps 300 ms),
 * then toShow or toDismiss builds a set that moves the view vertically while fading it.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Builds the animation of a popup: it slides up and fades in when shown, down and out when it
 * leaves, over the configured duration.
 */
public final class AnimationBuilder {

    private long duration = 300;

    private AnimationBuilder() {
    }

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public AnimationBuilder withAnimationConfig(PopupAnimation.Config config) {
        if (config != null) {
            this.duration = config.duration;
        }
        return this;
    }

    public Animation toShow() {
        return build(1f, 0f, 0f, 1f);
    }

    public Animation toDismiss() {
        return build(0f, 1f, 1f, 0f);
    }

    /**
     * Y values are fractions of the view's own height: 1 to 0 slides up from one height below into
     * place, 0 to 1 slides down by one height; fill-after holds the end state, so a dismissed view
     * stays hidden.
     */
    private Animation build(float fromY, float toY, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(duration);
        set.setFillAfter(true);
        return set;
    }
}
