/*
 * Draws a mail's label colours as a row of equal dots. Measuring and drawing use the same spacing,
 * two thirds of a dot's diameter between centres, so neighbours overlap by one third. setColors
 * copies the list and asks for both a new layout and a redraw, since the width depends on how many
 * colours there are.
 */
package com.alibaba.alimei.mail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels of a mail as a row of coloured dots, one a label, each overlapping the one before.
 */
public class TagView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> colors = new ArrayList<>();

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) {
            this.colors.addAll(colors);
        }
        // The width depends on the colour count, so a new measure is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 a dot is 16 px; three colours give 16 + 2 * 16 * 2 / 3 = 16 + 21 = 37 px
        // wide, and with no colours the width is 0.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        int width = colors.isEmpty() ? 0 : size + (colors.size() - 1) * size * 2 / 3;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius comes from the measured height; radius * 4 / 3 equals two thirds of the
        // diameter, matching onMeasure. At height 16 the centres fall at 8, 18.67 and 29.33, so
        // the last dot ends at 37.33.
        float radius = getHeight() / 2f;
        for (int i = 0; i < colors.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawCircle(radius + i * radius * 4 / 3, radius, radius, paint);
        }
    }
}
