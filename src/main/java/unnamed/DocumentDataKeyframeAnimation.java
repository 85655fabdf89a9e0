/*
 * Keyframe animation for Lottie text DocumentData values. Each createAnimation call gives the same
 * keyframe list to a new DocumentDataAnimation.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class DocumentDataKeyframeAnimation extends KeyframeAnimation<DocumentData, DocumentData> {

  public DocumentDataKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override
  public DocumentDataAnimation createAnimation() {
    return new DocumentDataAnimation(keyframes);
  }
}
