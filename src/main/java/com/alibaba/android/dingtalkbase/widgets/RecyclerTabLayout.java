package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal strip of tabs: a RecyclerView whose adapter holds the tabs. With the indicator on,
 * a bar is drawn under the selected tab (the view whose selected state is set).
 */
public class RecyclerTabLayout extends RecyclerView {
    private final Paint indicatorPaint = new Paint();
    private boolean indicatorEnabled;
    private int tabItemLayoutMode;

    public RecyclerTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        indicatorPaint.setColor(0xFF1677FF);
        setWillNotDraw(false);
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    /** 0: tabs as wide as their text; 1: tabs laid out by the item layout's own width. */
    public void setTabItemLayoutMode(int mode) {
        tabItemLayoutMode = mode;
    }

    /** Shows the tabs of the adapter. */
    public void setUpWithAdapter(Adapter<?> adapter) {
        setAdapter(adapter);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!indicatorEnabled) {
            return;
        }
        int height = Math.max(2, getResources().getDisplayMetrics().densityDpi / 80);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.isSelected()) {
                canvas.drawRect(child.getLeft(), getHeight() - height, child.getRight(), getHeight(), indicatorPaint);
            }
        }
    }
}
