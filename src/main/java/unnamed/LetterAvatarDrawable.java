package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * An avatar made of a text: the last two characters of the text (the given name, for Chinese
 * names) in white on a blue circle; the circle alone for an empty text.
 */
public class LetterAvatarDrawable extends Drawable {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String letters;
    private final int width;
    private final int height;

    public LetterAvatarDrawable(Context context, String text) {
        this(context, text, -1, -1);
    }

    public LetterAvatarDrawable(Context context, String text, float width, float height) {
        this.width = Math.round(width);
        this.height = Math.round(height);
        String trimmed = text == null ? "" : text.trim();
        letters = trimmed.length() > 2 ? trimmed.substring(trimmed.length() - 2) : trimmed;
        circlePaint.setColor(Color.rgb(0x3D, 0x8A, 0xF5));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint);
        if (!TextUtils.isEmpty(letters)) {
            textPaint.setTextSize(radius * 0.8f);
            float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(letters, bounds.exactCenterX(), baseline, textPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
