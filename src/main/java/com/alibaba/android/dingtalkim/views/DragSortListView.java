/*
 * Lets a list row be moved by dragging. A down event on a row's handle, caught in
 * onInterceptTouchEvent, records the dragged position and asks the float view manager for a copy
 * of the row. From then on onTouchEvent takes every event and moves that copy, which dispatchDraw
 * paints over the list at floatY. A release drops the copy and, if the row under the finger
 * differs, reports both adapter positions to the drop listener; a cancel only drops the copy.
 */
package com.alibaba.android.dingtalkim.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to another place by their drag handle: while a row is dragged,
 * a floating copy of it follows the finger; on release the drop listener hears the row's old and
 * new position (among the adapter's rows, headers not counted).
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    /** Makes the floating copy of a dragged row. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    private DropListener dropListener;
    private int dragHandleViewId;
    private FloatViewManager floatViewManager;
    private View floatView;
    private int dragFrom = INVALID_POSITION;
    private int floatY;
    /**
     * Distance from the dragged row's top to the finger, so the copy does not jump: a touch 30 px
     * into a row whose top is at 200 gives 30, and a move to y 500 puts the copy's top at 470.
     */
    private int touchOffsetY;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatViewManager = new SimpleFloatViewManager(this);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    /** The id of the view inside a row from which a drag starts. */
    public void setDragHandleViewId(int id) {
        dragHandleViewId = id;
    }

    public FloatViewManager getFloatViewManager() {
        return floatViewManager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture from the rows, so the rest of it arrives in
        // onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag((int) ev.getX(), (int) ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                floatY = (int) ev.getY() - touchOffsetY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endDrag((int) ev.getY(), true);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag((int) ev.getY(), false);
                break;
            default:
                break;
        }
        return true;
    }

    /** Starts a drag when the touch is on the drag handle of an adapter row. */
    private boolean startDrag(int x, int y) {
        int position = pointToPosition(x, y);
        // Adapter row: with 2 headers, position 5 is row 3; headers and footers cannot be dragged.
        int row = position - getHeaderViewsCount();
        if (position == INVALID_POSITION || row < 0 || getAdapter() == null || row >= getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
            return false;
        }
        View item = getChildAt(position - getFirstVisiblePosition());
        // An id of 0 makes the whole row the handle.
        View handle = dragHandleViewId == 0 ? item : item.findViewById(dragHandleViewId);
        if (handle == null || !isInside(handle, item, x, y - item.getTop())) {
            return false;
        }
        dragFrom = position;
        touchOffsetY = y - item.getTop();
        floatY = item.getTop();
        floatView = floatViewManager.onCreateFloatView(position);
        invalidate();
        return true;
    }

    private static boolean isInside(View view, View row, int x, int yInRow) {
        int left = 0;
        int top = 0;
        // Sums the offsets from the handle up to the row, giving the handle's box in the row's
        // coordinates.
        for (View v = view; v != row && v != null; v = (View) v.getParent()) {
            left += v.getLeft();
            top += v.getTop();
        }
        return x >= left && x < left + view.getWidth() && yInRow >= top && yInRow < top + view.getHeight();
    }

    private void endDrag(int y, boolean drop) {
        // Taken before dragFrom is reset; the copy is destroyed whether or not the drag drops.
        int from = dragFrom - getHeaderViewsCount();
        dragFrom = INVALID_POSITION;
        if (floatView != null) {
            floatViewManager.onDestroyFloatView(floatView);
            floatView = null;
        }
        invalidate();
        if (!drop || dropListener == null) {
            return;
        }
        int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        // y is clamped into the list's height so a release above or below it still probes a row.
        int position = pointToPosition(getWidth() / 2, Math.max(0, Math.min(getHeight() - 1, y)));
        // When no row is hit, a release above the list picks the first row and any other the last;
        // a header or footer position is then clamped to the nearest adapter row.
        int to = position == INVALID_POSITION ? (y < 0 ? 0 : rows - 1) : position - getHeaderViewsCount();
        to = Math.max(0, Math.min(rows - 1, to));
        if (to != from) {
            dropListener.drop(from, to);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView != null) {
            // The copy is measured once, to the list's full width and its natural height, and laid
            // out at the origin; the translate then puts its top at floatY.
            if (floatView.getWidth() == 0) {
                floatView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                floatView.layout(0, 0, floatView.getMeasuredWidth(), floatView.getMeasuredHeight());
            }
            canvas.save();
            canvas.translate(0, floatY);
            floatView.draw(canvas);
            canvas.restore();
        }
    }
}
