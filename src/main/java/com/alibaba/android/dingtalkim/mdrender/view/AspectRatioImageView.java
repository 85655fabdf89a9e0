/*
 * An ImageView that, with a ratio above 0, takes its height from its measured width; width 300
 * with ratio 0.5 gives height 150. setHeightWidthRatio asks for layout only when the value
 * changes.
 */
package com.alibaba.android.dingtalkim.mdrender.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture whose height follows its width by a ratio (height / width); 0 keeps its own height. */
public class AspectRatioImageView extends ImageView {
    private float heightWidthRatio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightWidthRatio(float heightWidthRatio) {
        if (this.heightWidthRatio != heightWidthRatio) {
            this.heightWidthRatio = heightWidthRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured first so the width is known; only the height is replaced, rounded, so 300 ×
        // 0.333 = 99.9 becomes 100.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of 0 or below keeps the height the ImageView measured.
        if (heightWidthRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * heightWidthRatio));
        }
    }
}
