/*
 * Tiles the two lines of text over a grid large enough to cover the bounds even when turned. draw
 * centres that grid on the bounds, spans the diagonal in each direction, and writes the title in
 * each cell with the subtitle one line below. The setters change the paint or the text and call
 * invalidateSelf so the host redraws. Alpha and colour filter go to the same paint.
 */
package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * A watermark: the title and the subtitle written again and again across the bounds, turned
 * by -20 degrees (mode 0), or laid level (any other mode).
 */
public class WaterDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String title = "";
    private String subTitle = "";
    private int mode;

    public WaterDrawable(Context context) {
        // Density is kept to turn the dp sizes into pixels: 14dp for the text and 60dp for the
        // gaps in draw.
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * density);
    }

    public void setTitle(String title) {
        // Null becomes empty so measureText and drawText in draw never receive null.
        this.title = title == null ? "" : title;
        invalidateSelf();
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle == null ? "" : subTitle;
        invalidateSelf();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Nothing is drawn when the bounds are empty or when both texts are empty.
        if (bounds.isEmpty() || (TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle))) {
            return;
        }
        float lineHeight = paint.getTextSize() * 1.4F;
        // A cell is as wide as the longer text plus a 60dp gap, and as tall as two lines plus
        // 60dp. At density 2 the text is 28px, a line is 39.2px and a cell is 198.4px tall.
        float cellWidth = Math.max(paint.measureText(title), paint.measureText(subTitle)) + 60 * density;
        float cellHeight = lineHeight * 2 + 60 * density;
        canvas.save();
        if (mode == 0) {
            // Turns about the centre of the bounds. The loops below then run from centre minus
            // diagonal to centre plus diagonal, so the turned grid still reaches every corner:
            // 300×400 bounds give a diagonal of 500.
            canvas.rotate(-20, bounds.exactCenterX(), bounds.exactCenterY());
        }
        int diagonal = (int) Math.hypot(bounds.width(), bounds.height());
        for (float y = bounds.centerY() - diagonal; y < bounds.centerY() + diagonal; y += cellHeight) {
            for (float x = bounds.centerX() - diagonal; x < bounds.centerX() + diagonal; x += cellWidth) {
                canvas.drawText(title, x, y, paint);
                canvas.drawText(subTitle, x, y + lineHeight, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The text is drawn over nothing, so the result is reported as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
