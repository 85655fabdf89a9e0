package unnamed;

import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Animates the text document of a text layer from its keyframes.
 */
public class DocumentDataAnimation extends TextKeyframeAnimation {
    public DocumentDataAnimation(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }
}
