/*
 * Describes an animated rectangle for Lottie by name, position, size, corner radius and hidden
 * flag, all fixed at construction. toContent copies these values into Lottie's own RectangleShape
 * model and wraps it in a RectangleContent bound to the given drawable and layer; the composition
 * argument is not used.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.RectangleContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class RectangleShape implements ContentModel {
    public final AnimatableFloatValue cornerRadius;
    public final boolean hidden;
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableValue<PointF, PointF> size;

    /**
     * The arguments are, in order, name, position, size, corner radius and hidden. Position and
     * size share a type, so swapping them still compiles.
     */
    public RectangleShape(String str, AnimatableValue<PointF, PointF> animatableValue, AnimatableValue<PointF, PointF> animatableValue2, AnimatableFloatValue animatableFloatValue, boolean z) {
        this.name = str;
        this.position = animatableValue;
        this.size = animatableValue2;
        this.cornerRadius = animatableFloatValue;
        this.hidden = z;
    }

    public AnimatableFloatValue getCornerRadius() {
        return this.cornerRadius;
    }

    public String getName() {
        return this.name;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return this.position;
    }

    public AnimatableValue<PointF, PointF> getSize() {
        return this.size;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public String toString() {
        // Only position and size appear; name, corner radius and hidden are left out of the text.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }

    @Override
    public Content toContent(LottieDrawable lottieDrawable, LottieComposition lottieComposition, BaseLayer layer) {
        return new RectangleContent(lottieDrawable, layer, new com.airbnb.lottie.model.content.RectangleShape(name, position, size, cornerRadius, hidden));
    }
}
