package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A picture placed in text, sitting on the text's baseline.
 */
public class SpanDrawable extends ImageSpan {
    public SpanDrawable(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BASELINE);
    }
}
