/*
 * Builds a drawable that paints the given text centred in its bounds, to serve as a toolbar menu
 * icon. The toolbar only supplies the screen density, which sizes both the text and the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

/** The icon of a toolbar menu item drawn from its icon text, in the toolbar's title size. */
public final class ToolbarIcons {

    private ToolbarIcons() {
    }

    public static Drawable getIconDrawable(Toolbar toolbar, final String iconText) {
        final float density = toolbar.getResources().getDisplayMetrics().density;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text is 20 dp tall while the drawable reports 24 dp, which leaves a margin around
        // it; at density 3 that is 60 px text in a 72 px box.
        paint.setTextSize(20 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // Ascent is negative and descent positive, so subtracting half their sum from the
                // centre puts the glyphs' middle on the centre line; ascent -56 and descent 14 put
                // the baseline at centre + 21.
                float baseline = getBounds().exactCenterY() - (metrics.ascent + metrics.descent) / 2;
                // With Align.CENTER, x is the text's horizontal middle, so the bounds' centre x
                // centres it.
                canvas.drawText(iconText, getBounds().exactCenterX(), baseline, paint);
            }

            @Override
            public int getIntrinsicWidth() {
                // The cast truncates, so density 2.625 gives 63 px rather than 63.0.
                return (int) (24 * density);
            }

            @Override
            public int getIntrinsicHeight() {
                return (int) (24 * density);
            }

            @Override
            public void setAlpha(int alpha) {
                // Alpha and the colour filter both act on the shared paint, so they take effect at
                // the next draw.
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // Only glyph pixels are painted and the rest stays clear, so the drawable reports
                // itself as translucent.
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
