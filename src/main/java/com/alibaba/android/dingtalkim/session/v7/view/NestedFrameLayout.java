/*
 * Splits one vertical drag between the frame's own scroll and the views inside it. Once a move
 * from the down point passes the touch slop in a direction the frame can take,
 * onInterceptTouchEvent claims the gesture. onTouchEvent then feeds each move to scrollFrameBy,
 * which first offers a pull down to the drop-down listener and otherwise clamps the frame's scroll
 * to 0 through maxScrollValue. The gesture state is reset on each down, and again at up or cancel.
 */
package com.alibaba.android.dingtalkim.session.v7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The conversation list's scrolling frame: a vertical drag first scrolls the frame (folding the
 * header panels away, up to its maximum), then the list inside. A pull down while the frame is at
 * its top goes to the drop-down listener, which may take it. Its listeners hear each scroll, its
 * direction (1 up, 2 down) and the end of a pull.
 */
public class NestedFrameLayout extends FrameLayout {

    public interface IDropDownScrollListener {
        void onDropDownScrollStop();

        /**
         * Returning true makes the frame drop the current move while the drop-down layer is
         * animating.
         */
        boolean onDropDownAnimation();

        /**
         * Returns whether the pull goes on; returning false hands later moves back to the frame's
         * own scroll.
         */
        boolean onDropDownScrollY(int diffY);
    }

    public interface IScrollOrientationListener {
        void onScrollOrientation(int orientation, int oldY);
    }

    public interface ICustomScrollListener {
        void onScrollChanged(int scrollY, int maxScrollY);
    }

    private final int touchSlop;
    private IDropDownScrollListener dropDownScrollListener;
    private IScrollOrientationListener scrollOrientationListener;
    private ICustomScrollListener customScrollListener;
    private int maxScrollValue;
    private int maxScrollDownY;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean pulling;
    /**
     * How far, in pixels, the current pull has gone down; used to cap the pull at maxScrollDownY.
     */
    private int pullY;

    public NestedFrameLayout(Context context) {
        this(context, null);
    }

    public NestedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDropDownScrollListener(IDropDownScrollListener listener) {
        dropDownScrollListener = listener;
    }

    public void setScrollOrientationListener(IScrollOrientationListener listener) {
        scrollOrientationListener = listener;
    }

    public void setCustomScrollListener(ICustomScrollListener listener) {
        customScrollListener = listener;
    }

    /** How far the frame scrolls up before the list inside takes over. */
    public void setMaxScrollValue(int value) {
        maxScrollValue = Math.max(0, value);
        // A smaller maximum pulls the current scroll back within it; a negative value becomes 0,
        // which pins the frame at its top.
        if (getScrollY() > maxScrollValue) {
            scrollTo(0, maxScrollValue);
        }
    }

    /** How far a pull down may go, 0 for no limit. */
    public void setMaxScrollDownY(int value) {
        maxScrollDownY = Math.max(0, value);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                pulling = false;
                pullY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The slop is measured from the down point, and lastY is not updated here, so the
                // first move in onTouchEvent scrolls by the whole distance since the down, slop
                // included.
                if (Math.abs(dy) > touchSlop) {
                    // up while the frame can still fold, down while it is unfolded or at the top
                    // of a list that cannot scroll further up
                    boolean up = dy < 0 && getScrollY() < maxScrollValue;
                    boolean down = dy > 0 && (getScrollY() > 0 || !canChildScrollUp());
                    dragging = up || down;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // Claims the down so that later moves reach this view when no child takes the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The value is positive when the finger moves up: lastY 500 and now 480 gives
                // diffY 20, and the frame scrolls 20 further up.
                int diffY = (int) (lastY - ev.getY());
                lastY = ev.getY();
                scrollFrameBy(diffY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The stop is reported only for a gesture that ended while the drop-down listener
                // still held the pull.
                if (pulling && dropDownScrollListener != null) {
                    dropDownScrollListener.onDropDownScrollStop();
                }
                dragging = false;
                pulling = false;
                pullY = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void scrollFrameBy(int diffY) {
        if (diffY == 0) {
            return;
        }
        int oldY = getScrollY();
        if (scrollOrientationListener != null) {
            // The second argument is this move's diffY, not a scroll position.
            scrollOrientationListener.onScrollOrientation(diffY > 0 ? 1 : 2, diffY);
        }
        // The pull path runs when a pull is already on, or when the finger moves down while the
        // frame sits at its top.
        if (dropDownScrollListener != null && (pulling || (oldY == 0 && diffY < 0))) {
            if (dropDownScrollListener.onDropDownAnimation()) {
                return;
            }
            int step = diffY;
            if (maxScrollDownY > 0 && diffY < 0) {
                // Example: with a maximum of 100, pullY 90 and diffY -20, min(0, -10) is -10, so
                // the step is -10 and pullY becomes 100; later steps are then 0.
                step = Math.max(diffY, Math.min(0, pullY - maxScrollDownY));
            }
            pulling = dropDownScrollListener.onDropDownScrollY(step);
            pullY = pulling ? Math.max(0, pullY - step) : 0;
            if (pulling) {
                return;
            }
        }
        // Example: oldY 10 with diffY -30 clamps to 0, and oldY 190 with diffY 30 and a maximum of
        // 200 clamps to 200.
        scrollTo(0, Math.max(0, Math.min(maxScrollValue, oldY + diffY)));
    }

    private boolean canChildScrollUp() {
        return getChildCount() > 0 && canScrollDeep(this);
    }

    private static boolean canScrollDeep(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A hidden child's own scroll is ignored, but its descendants are still searched
            // through the recursion below.
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof ViewGroup && canScrollDeep((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (customScrollListener != null) {
            // The maximum is passed along with the position, so the listener can tell how far the
            // header has folded.
            customScrollListener.onScrollChanged(t, maxScrollValue);
        }
    }
}
