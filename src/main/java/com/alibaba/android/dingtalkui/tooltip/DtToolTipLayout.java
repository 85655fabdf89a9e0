/*
 * Draws a tooltip bubble as one filled path: a rounded box inside the padding, plus a triangle
 * reaching into the padding on the arrow's side. updateArrowPadding reserves arrowHeight on that
 * side only, so children sit inside the box and the arrow has room; it runs in the constructor and
 * after setOrientation. The colour, shadow and radius setters redraw at once. The arrow height and
 * position setters only store their values, which take effect at the next padding update or draw.
 */
package com.alibaba.android.dingtalkui.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * The bubble of a tooltip: a rounded box in the layout colour (with a shadow colour around it)
 * and an arrow on one side pointing at the anchor. The orientation names the arrow's side: 1 left,
 * 2 top, 3 right, 4 bottom; the arrow position is its offset along that side.
 */
public class DtToolTipLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private int layoutColor = 0xCC000000;
    private int shadowColor = 0;
    private int radius;
    private int arrowWidth;
    private int arrowHeight;
    private int orientation = 2;
    private int arrowPosition;

    public DtToolTipLayout(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The default arrow is 12dp by 6dp, truncated to whole pixels: at density 2.75 that is
        // 33px wide and 16px high.
        arrowWidth = (int) (12 * density);
        arrowHeight = (int) (6 * density);
        // ViewGroups skip onDraw by default; clearing this flag lets the bubble be painted.
        setWillNotDraw(false);
        updateArrowPadding();
    }

    public void setLayoutColor(int color) {
        layoutColor = color;
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setLayoutRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
    }

    public int getArrowWidth() {
        return arrowWidth;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        updateArrowPadding();
    }

    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    /** Leaves room for the arrow on its side of the content. */
    public void updateArrowPadding() {
        setPadding(orientation == 1 ? arrowHeight : 0, orientation == 2 ? arrowHeight : 0,
                orientation == 3 ? arrowHeight : 0, orientation == 4 ? arrowHeight : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box is the view minus its padding, so it is inset only on the arrow's side.
        box.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        path.reset();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        // arrowPosition is the triangle's starting edge along the side, not its centre: with
        // position 20 and width 24, a top arrow spans x 20 to 44 and peaks at 32.
        float a = arrowPosition;
        switch (orientation) {
            case 1:
                path.moveTo(box.left, a);
                path.lineTo(0, a + arrowWidth / 2f);
                path.lineTo(box.left, a + arrowWidth);
                break;
            case 3:
                path.moveTo(box.right, a);
                path.lineTo(getWidth(), a + arrowWidth / 2f);
                path.lineTo(box.right, a + arrowWidth);
                break;
            case 4:
                path.moveTo(a, box.bottom);
                path.lineTo(a + arrowWidth / 2f, getHeight());
                path.lineTo(a + arrowWidth, box.bottom);
                break;
            // Orientation 2 and any unknown value draw the arrow on top.
            default:
                path.moveTo(a, box.top);
                path.lineTo(a + arrowWidth / 2f, 0);
                path.lineTo(a + arrowWidth, box.top);
                break;
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        if (shadowColor != 0) {
            // The shadow blur grows with the radius, so radius 16 blurs 9px; a shadow colour of 0
            // means no shadow.
            paint.setShadowLayer(radius / 2f + 1, 0, 0, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        paint.setColor(layoutColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
