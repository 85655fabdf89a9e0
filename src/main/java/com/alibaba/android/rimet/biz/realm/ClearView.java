/*
 * Draws a dim layer over the whole view and erases one rounded hole in it for the chosen area.
 * setClearArea stores the area and redraws. getClearRect works out the hole from the view's
 * current size and the tab bar height dimension. onDraw paints the dim first and then erases that
 * rectangle.
 */
package com.alibaba.android.rimet.biz.realm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.rimet.R;

/**
 * The dimmed layer under a guide card, with one part of the screen left clear: 0 none, 1 the
 * bottom tab bar, 2 the top bar, 3 the first seat of the tab bar.
 */
public class ClearView extends View {
    public static final int AREA_NONE = 0;
    public static final int AREA_TAB_BAR = 1;
    public static final int AREA_TOP_BAR = 2;
    public static final int AREA_FIRST_SEAT = 3;

    private final Paint mDim = new Paint();
    private final Paint mClear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mClearArea;

    public ClearView(Context context) {
        this(context, null);
    }

    public ClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR erases pixels of the layer being drawn into. A software layer gives the view its
        // own bitmap, so only this view's dim is erased and the content below shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mDim.setColor(0x99000000);
        mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setClearArea(int area) {
        mClearArea = area;
        invalidate();
    }

    public int getClearArea() {
        return mClearArea;
    }

    /** The part left clear in this view's coordinates, or null for none. */
    public RectF getClearRect() {
        // The tab bar height sizes both the bottom strip and the top strip.
        int bar = getResources().getDimensionPixelSize(R.dimen.home_tab_bar_height);
        switch (mClearArea) {
            case AREA_TAB_BAR:
                // The returned rect is the shared mRect, which is overwritten on each call, so a
                // caller that keeps it sees later calls change it.
                mRect.set(0, getHeight() - bar, getWidth(), getHeight());
                return mRect;
            case AREA_TOP_BAR:
                mRect.set(0, 0, getWidth(), bar);
                return mRect;
            case AREA_FIRST_SEAT:
                // One fifth of the width: on a view 1080 px wide, the hole spans x 0 to 216.
                mRect.set(0, getHeight() - bar, getWidth() / 5f, getHeight());
                return mRect;
            default:
                return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mDim);
        RectF clear = getClearRect();
        if (clear != null) {
            canvas.drawRoundRect(clear, 8f, 8f, mClear);
        }
    }
}
