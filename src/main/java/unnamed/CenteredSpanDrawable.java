/*
 * Draws an inline drawable centred vertically in its line rather than at ImageSpan's default
 * alignment, moving the canvas to the image's spot and restoring it afterwards.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A picture placed in text, centred on the line's height.
 */
public class CenteredSpanDrawable extends ImageSpan {
    public CenteredSpanDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Puts half the spare line height above the image: top 0, bottom 40 and a drawable 20 high
        // give transY 10.
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
