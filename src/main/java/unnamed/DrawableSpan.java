/*
 * Reserves space in a line of text for a drawable and draws it there. getSize gives the width: the
 * drawable's right bound plus the margins. draw shifts the canvas and centres the drawable
 * vertically between the line's top and bottom.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/** Draws a drawable in place of the text it covers, centred on the line, with space before and after. */
public class DrawableSpan extends ReplacementSpan {
    private final Drawable drawable;
    private final int marginStart;
    private final int marginEnd;

    public DrawableSpan(Drawable drawable, int marginStart, int marginEnd) {
        this.drawable = drawable;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width comes from the drawable's bounds, so setBounds must run before layout, or the
        // span measures as the margins alone. fm is left unchanged, so the line height still comes
        // from the text.
        return marginStart + drawable.getBounds().right + marginEnd;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // Example: top 0, bottom 40 and a drawable 24 high give an offset of 8. save and restore
        // keep the shift from reaching later drawing.
        canvas.translate(x + marginStart, top + (bottom - top - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
