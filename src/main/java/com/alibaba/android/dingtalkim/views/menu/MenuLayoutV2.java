package com.alibaba.android.dingtalkim.views.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The body of a message menu: its tabs above its pages, with an arrow on the side facing the
 * anchor, at the anchor's centre. While a height animation runs, the measure is blocked and the
 * body keeps the size it had.
 */
public class MenuLayoutV2 extends LinearLayout {
    public enum Orientation {
        TOP,
        BOTTOM
    }

    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    private final int arrowSize;
    private Orientation arrowOrientation = Orientation.BOTTOM;
    private int arrowCenterX = -1;
    private boolean blockMeasure;
    private View anchorRootView;

    public MenuLayoutV2(Context context) {
        this(context, null);
    }

    public MenuLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        arrowPaint.setColor(Color.WHITE);
        arrowSize = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    /** The root view of the anchor's window, against which the arrow's x is read. */
    public void setAnchorRootView(View rootView) {
        anchorRootView = rootView;
    }

    public void setArrowOrientation(Orientation orientation) {
        arrowOrientation = orientation;
        invalidate();
    }

    public Orientation getArrowOrientation() {
        return arrowOrientation;
    }

    /** The anchor's centre, in the window's x. */
    public void setArrowCenterX(int x) {
        arrowCenterX = x;
        invalidate();
    }

    public void setBlockMeasure(boolean block) {
        blockMeasure = block;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (blockMeasure && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (arrowCenterX < 0) {
            return;
        }
        // The anchor's x is in its own window; the menu sits in the popup's window.
        int[] location = new int[2];
        getLocationOnScreen(location);
        int rootX = 0;
        if (anchorRootView != null) {
            int[] rootLocation = new int[2];
            anchorRootView.getLocationOnScreen(rootLocation);
            rootX = rootLocation[0];
        }
        float x = arrowCenterX + rootX - location[0];
        if (x < arrowSize || x > getWidth() - arrowSize) {
            return;
        }
        arrowPath.reset();
        if (arrowOrientation == Orientation.TOP) {
            arrowPath.moveTo(x - arrowSize, arrowSize);
            arrowPath.lineTo(x, 0);
            arrowPath.lineTo(x + arrowSize, arrowSize);
        } else {
            int bottom = getHeight();
            arrowPath.moveTo(x - arrowSize, bottom - arrowSize);
            arrowPath.lineTo(x, bottom);
            arrowPath.lineTo(x + arrowSize, bottom - arrowSize);
        }
        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);
    }
}
