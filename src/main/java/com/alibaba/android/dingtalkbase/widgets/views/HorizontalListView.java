/*
 * A list that lays rows out left to right and scrolls them sideways itself. setAdapter and every
 * data change go through rebuild, which creates one child per adapter item, so child index always
 * equals adapter position. onMeasure and onLayout place the rows in a line with a gap of
 * dividerWidth, and dispatchDraw paints the divider into each gap. Touches go to a
 * GestureDetector: drags change scrollX within the content width, and taps and long presses are
 * mapped to a row through positionAt.
 */
package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its rows out side by side and scrolls sideways, with a gap (and an optional
 * divider) between rows. A tap on a row is an item click, a long press an item long click; a tap
 * beside the rows goes to the click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private Drawable divider;
    private int dividerWidth;
    /**
     * Only stored. getSelectedView returns the child at this index, and nothing here moves or
     * scrolls to it.
     */
    private int selection = INVALID_POSITION;
    private final GestureDetector gestures;
    private OnClickListener blankClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    /**
     * The third parameter is never read.
     */
    public HorizontalListView(Context context, AttributeSet attrs, boolean unused) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what lets the detector receive the scroll, tap and
                // long-press events that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging the finger left
                // scrolls the content right. The new position is kept within bounds by clamp.
                scrollTo(clamp(getScrollX() + (int) distanceX), getScrollY());
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int position = positionAt(e.getX());
                if (position != INVALID_POSITION) {
                    // Child index equals adapter position because rebuild adds every item in
                    // order.
                    performItemClick(getChildAt(position), position, adapter.getItemId(position));
                } else if (blankClickListener != null) {
                    blankClickListener.onClick(HorizontalListView.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int position = positionAt(e.getX());
                OnItemLongClickListener listener = getOnItemLongClickListener();
                if (position != INVALID_POSITION && listener != null) {
                    listener.onItemLongClick(HorizontalListView.this, getChildAt(position), position, adapter.getItemId(position));
                }
            }
        });
        // A ViewGroup skips its own drawing by default; this clears that flag.
        setWillNotDraw(false);
    }

    /** The listener of taps beside the rows (an AdapterView takes no plain click listener). */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        blankClickListener = listener;
    }

    public Drawable getDivider() {
        return divider;
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
        invalidate();
    }

    public void setDividerWidth(int width) {
        this.dividerWidth = width;
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregisters from the old adapter before the swap so its later changes no longer
            // rebuild this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    private void rebuild() {
        // Every row is created again on every change, and no views are recycled (convertView is
        // always null).
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                // addViewInLayout does not request a layout for each child; one requestLayout
                // follows the loop.
                addViewInLayout(child, i, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return selection == INVALID_POSITION ? null : getChildAt(selection);
    }

    /** Selects the row. */
    @Override
    public void setSelection(int position) {
        selection = position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A positive width is used exactly, for example 120 gives exactly 120. WRAP_CONTENT or
            // MATCH_PARENT are measured unbounded, so the row takes its natural width.
            int childWidthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // An exact height spec is used as given; otherwise the height is the tallest row plus
        // vertical padding, for example rows of 40 and 60 with 8 + 8 padding give 76.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : maxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Rows go left to right from the left padding. For example, with padding 10, widths 50 and
        // 70 and a divider width of 4, the rows span 10–60 and 64–134.
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + dividerWidth;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (divider == null) {
            return;
        }
        // Dividers are drawn only between rows, in the gap to the right of each row except the
        // last.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom());
            divider.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; super gets the event only when the detector does
        // not consume it.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private int contentWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        // The right edge of the last row plus the right padding, in content coordinates.
        return getChildAt(getChildCount() - 1).getRight() + getPaddingRight();
    }

    private int clamp(int x) {
        // Keeps the scroll within 0 and contentWidth minus width. For example, content 500 wide in
        // a view 300 wide can scroll from 0 to 200, and content narrower than the view cannot
        // scroll.
        return Math.max(0, Math.min(x, Math.max(0, contentWidth() - getWidth())));
    }

    private int positionAt(float x) {
        // Adds the scroll offset to turn a touch x into content x. A touch in a gap or past the
        // last row gives INVALID_POSITION, which counts as a blank tap.
        float contentX = x + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (contentX >= child.getLeft() && contentX < child.getRight()) {
                return i;
            }
        }
        return INVALID_POSITION;
    }
}
