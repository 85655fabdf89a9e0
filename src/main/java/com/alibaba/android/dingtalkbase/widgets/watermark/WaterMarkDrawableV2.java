package com.alibaba.android.dingtalkbase.widgets.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A watermark: its lines of text repeated over the whole drawable in rows, tilted by an angle.
 * The text colour's own alpha is replaced by the text alpha (0-255); the drawable's alpha fades
 * the whole mark on top of that.
 */
public class WaterMarkDrawableV2 extends Drawable {
    private static final float DEFAULT_TEXT_SIZE_SP = 14f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mTexts = new ArrayList<>();
    private final float mDensity;
    private int mTextColor = 0xFF888888;
    private int mTextAlpha = 255;
    private int mAlpha = 255;
    private double mRotateRadians;

    public WaterMarkDrawableV2(Context context) {
        mDensity = context.getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(DEFAULT_TEXT_SIZE_SP * mDensity);
    }

    public void setTexts(List<String> texts) {
        mTexts.clear();
        if (texts != null) {
            for (String text : texts) {
                if (text != null) {
                    mTexts.add(text);
                }
            }
        }
        invalidateSelf();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidateSelf();
    }

    /** Text size in pixels. */
    public void setTextSize(int size) {
        mPaint.setTextSize(size);
        invalidateSelf();
    }

    public void setTextAlpha(int alpha) {
        mTextAlpha = Math.max(0, Math.min(255, alpha));
        invalidateSelf();
    }

    public void setRotateRadians(double radians) {
        mRotateRadians = radians;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (mTexts.isEmpty() || bounds.isEmpty()) {
            return;
        }
        int alpha = mTextAlpha * mAlpha / 255;
        mPaint.setColor((mTextColor & 0x00FFFFFF) | (alpha << 24));
        float lineHeight = mPaint.getFontSpacing();
        float rowGap = lineHeight * 4;
        float maxWidth = 0;
        for (String text : mTexts) {
            maxWidth = Math.max(maxWidth, mPaint.measureText(text));
        }
        if (maxWidth <= 0) {
            return;
        }
        // The rotated rows must still cover the corners, so they are laid over the bounds'
        // diagonal in both directions.
        float diagonal = (float) Math.hypot(bounds.width(), bounds.height());
        canvas.save();
        canvas.rotate((float) Math.toDegrees(mRotateRadians), bounds.exactCenterX(), bounds.exactCenterY());
        float blockHeight = lineHeight * mTexts.size() + rowGap;
        int row = 0;
        for (float y = bounds.exactCenterY() - diagonal; y < bounds.exactCenterY() + diagonal; y += blockHeight, row++) {
            // Every other row is shifted by half a mark, so the marks form a staggered grid.
            float start = bounds.exactCenterX() - diagonal - (row % 2 == 0 ? 0 : maxWidth / 2);
            for (float x = start; x < bounds.exactCenterX() + diagonal; x += maxWidth) {
                float lineY = y;
                for (String text : mTexts) {
                    canvas.drawText(text, x, lineY, mPaint);
                    lineY += lineHeight;
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = Math.max(0, Math.min(255, alpha));
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
