/*
 * Draws a text glyph centred in its bounds, with the text size taken from the bounds and padding.
 * The colour comes from a ColorStateList chosen by the drawable's state, with an optional alpha
 * override applied on top; applyColor recomputes it after each change of colour or state. Width
 * and height are -1 until set. Only once both are set does the drawable size its own bounds; until
 * then it reports no intrinsic size, and bounds come from whoever hosts it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws an icon glyph (an icon-font string) in a colour, sized to its bounds. The colour may be
 * a state list, followed as the drawable's state changes.
 */
public class DrawableSource extends Drawable {
    private final String mIcon;
    private ColorStateList mColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A value of -1 means unset. getIntrinsicWidth and getIntrinsicHeight return it as is.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private int mPadding;
    /**
     * A value of -1 means no override, so the colour keeps its own alpha. Any value of 0 or more
     * replaces the alpha byte in applyColor.
     */
    private int mAlpha = -1;

    public DrawableSource(String icon, int color) {
        this(icon, ColorStateList.valueOf(color));
    }

    public DrawableSource(String icon, ColorStateList color) {
        // A null icon becomes the empty string, so draw returns early and never draws null text.
        mIcon = icon == null ? "" : icon;
        mColor = color;
        mPaint.setTextAlign(Paint.Align.CENTER);
        applyColor();
    }

    public void setColor(ColorStateList color) {
        mColor = color;
        applyColor();
        invalidateSelf();
    }

    private boolean applyColor() {
        // A null list falls back to opaque black. Otherwise the colour for the current state is
        // used, or the list's default colour when no state matches.
        int color = mColor == null ? 0xFF000000 : mColor.getColorForState(getState(), mColor.getDefaultColor());
        if (mAlpha >= 0) {
            // Replaces only the alpha byte. Example: mAlpha 128 (0x80) on 0xFF336699 gives
            // 0x80336699.
            color = (color & 0x00FFFFFF) | ((mAlpha & 0xFF) << 24);
        }
        // Returns true only when the paint colour actually changes, so onStateChange asks for a
        // redraw only then.
        if (mPaint.getColor() != color) {
            mPaint.setColor(color);
            return true;
        }
        return false;
    }

    public int getWidth() {
        return mWidth;
    }

    /** Width in pixels; the bounds follow when the height is known too. */
    public void setWidth(int width) {
        mWidth = width;
        updateBounds();
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
        updateBounds();
    }

    public void setIconWidth(int width) {
        setWidth(width);
    }

    public void setIconHeight(int height) {
        setHeight(height);
    }

    public void g(int width) {
        setWidth(width);
    }

    public void h(int height) {
        setHeight(height);
    }

    /** Space in pixels between the bounds and the glyph, on every side. */
    public void setPadding(int padding) {
        mPadding = padding;
        invalidateSelf();
    }

    private void updateBounds() {
        // Bounds are set only when both sizes are 0 or more. Otherwise any bounds a host has set
        // stay as they are.
        if (mWidth >= 0 && mHeight >= 0) {
            setBounds(0, 0, mWidth, mHeight);
        }
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty() || mIcon.isEmpty()) {
            return;
        }
        // The text size is the smaller side minus the padding on both sides, never below 0.
        // Example: 48x40 bounds with padding 4 give a size of 32.
        mPaint.setTextSize(Math.max(0, Math.min(b.width(), b.height()) - 2 * mPadding));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this moves the baseline until the glyph's
        // middle sits on the centre line. Example: ascent -30 and descent 8 give y = centreY + 11.
        float y = b.exactCenterY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mIcon, b.exactCenterX(), y, mPaint);
    }

    @Override
    public boolean isStateful() {
        // Only a stateful list makes the drawable stateful. A plain colour never leads to
        // onStateChange calls.
        return mColor != null && mColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return applyColor();
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha is stored so that later calls to applyColor, on a new colour or state, keep
        // it. Otherwise they would overwrite the paint's alpha.
        mAlpha = alpha;
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the colour, since only the glyph's pixels are
        // painted.
        return PixelFormat.TRANSLUCENT;
    }
}
