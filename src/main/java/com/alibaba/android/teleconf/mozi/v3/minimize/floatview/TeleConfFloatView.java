/*
 * Holds one content view and puts itself on or off the screen through WindowManager with the
 * params it was given. The added flag makes repeated showView or hideView calls do nothing, and
 * layout updates are sent only while the view is on screen. Taps reach child views until the
 * finger moves past the touch slop; after that the window takes the gesture and follows the
 * finger. When the finger lifts, a tap performs a click, and a drag ends in endDrag, which snaps x
 * to the nearer screen edge or pushes a ringing window away, then tells the drag listener.
 */
package com.alibaba.android.teleconf.mozi.v3.minimize.floatview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The floating window of a conference, over the screens of the app and of other apps: it holds
 * the content view, can be dragged, and after a drag sticks to the nearer side of the screen. A
 * ringing call's window is pushed away by dragging it up.
 */
public class TeleConfFloatView extends FrameLayout {

    /** Told when a drag of the window ends: target 1 stuck to a side, 2 pushed away upwards. */
    public interface DragListener {
        void onAnimationFinish(int target, int id);
    }

    /**
     * The sticky state stays NONE until the first drag ends on a side.
     */
    public static final int STICKY_NONE = 0;
    public static final int STICKY_LEFT = 1;
    public static final int STICKY_RIGHT = 2;

    private final TeleFloatStyle floatStyle;
    /**
     * This one object is changed in place by dragging and snapping, and is the instance passed to
     * both addView and updateViewLayout.
     */
    private final WindowManager.LayoutParams params;
    private final WindowManager windowManager;
    private final int touchSlop;
    private DragListener dragListener;
    private OnAttachStateChangeListener attachListener;
    private boolean added;
    private int stickyState = STICKY_NONE;

    /**
     * These are raw screen coordinates of the down event. Each move sets the position to the down
     * position plus the finger's offset, so rounding errors do not build up over the drag.
     */
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;

    public TeleConfFloatView(Context context, TeleFloatStyle floatStyle, WindowManager.LayoutParams params) {
        super(context);
        this.floatStyle = floatStyle;
        this.params = params;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TeleFloatStyle getFloatStyle() {
        return floatStyle;
    }

    public void setContentView(View contentView) {
        removeAllViews();
        if (contentView != null) {
            // The content's own layout params are kept if it has any; otherwise it wraps its
            // content.
            addView(contentView, contentView.getLayoutParams() != null
                    ? contentView.getLayoutParams()
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The one listener told when the window is attached and detached; a new one takes the old one's place. */
    public void setOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
        // The old listener is removed before the new one is added, so only one is ever registered;
        // passing null just removes the current one.
        if (attachListener != null) {
            removeOnAttachStateChangeListener(attachListener);
        }
        attachListener = listener;
        if (listener != null) {
            addOnAttachStateChangeListener(listener);
        }
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void showView() {
        if (added) {
            return;
        }
        windowManager.addView(this, params);
        added = true;
    }

    public void hideView() {
        if (!added) {
            return;
        }
        added = false;
        // removeViewImmediate removes the view synchronously, so the detach callbacks have already
        // run when this returns.
        windowManager.removeViewImmediate(this);
    }

    public boolean isShowing() {
        return added;
    }

    public int getCurrentStickyState() {
        return stickyState;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downX = params.x;
                downY = params.y;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Moving more than the slop on either axis intercepts the gesture; the framework
                // then cancels the child's touch, and the rest of the events go to onTouchEvent.
                // That method uses the down point recorded above.
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // This case is reached when no child consumed the down. Returning true keeps the rest
            // of the gesture here.
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downX = params.x;
                downY = params.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downRawX;
                float dy = ev.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // Example: the window was at (100,200) at the down and the finger moved
                    // (30,-50), so the window goes to (130,150). The int cast truncates toward
                    // zero.
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    updateLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // An up that never passed the slop counts as a tap. The dy passed to endDrag is
                // the finger's vertical travel, which is negative when the finger moved up.
                if (!dragging) {
                    performClick();
                } else {
                    endDrag(ev.getRawY() - downRawY);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void endDrag(float dy) {
        // Example: the window is 200 high and dy is -150, below -100, so target 2 is reported and
        // neither the position nor the sticky state changes. Every other style always snaps to a
        // side.
        if (floatStyle == TeleFloatStyle.FloatIncoming && dy < -getHeight() / 2f) {
            // a ringing call's window dragged up by more than half its height is pushed away
            if (dragListener != null) {
                dragListener.onAnimationFinish(2, getId());
            }
            return;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The window's centre is compared with the screen's middle, using integer division. On a
        // 1080-wide screen with a 200-wide window, x=300 gives a centre of 400, so the window
        // snaps left to x=0. x=600 gives a centre of 700, so it snaps right to x=880. The max
        // keeps a window wider than the screen at x=0.
        boolean left = params.x + getWidth() / 2 < screenWidth / 2;
        params.x = left ? 0 : Math.max(0, screenWidth - getWidth());
        stickyState = left ? STICKY_LEFT : STICKY_RIGHT;
        updateLayout();
        if (dragListener != null) {
            dragListener.onAnimationFinish(1, getId());
        }
    }

    private void updateLayout() {
        if (added) {
            // Before showView, changed params take effect at addView, since it receives the same
            // object.
            windowManager.updateViewLayout(this, params);
        }
    }
}
