package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animatable value given by keyframes; it is static when there is at most one keyframe and
 * that one holds still.
 */
public abstract class KeyframeAnimation<V, O> implements AnimatableValue<V, O> {
    protected final List<Keyframe<V>> keyframes;

    public KeyframeAnimation(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public abstract BaseKeyframeAnimation<V, O> createAnimation();
}
