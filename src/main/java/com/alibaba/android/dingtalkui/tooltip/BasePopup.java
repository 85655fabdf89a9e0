package com.alibaba.android.dingtalkui.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the UI kit's popups (tooltips and the like): shown, dismissed, and whether it shows.
 * A popup subclass makes its window when it is shown.
 *
 * A popup may instead hand its content view here (B): it is then shown in a PopupWindow next to
 * its anchor view, placed by a horizontal gravity (K: 0 centred on the anchor, 1 left of it, 2
 * right of it, 3 aligned to its left edge, 4 aligned to its right edge) and a vertical one (L: 0
 * centred, 1 above, 2 below, 3 aligned to its top, 4 aligned to its bottom) plus offsets.
 */
public abstract class BasePopup<T extends BasePopup<T>> {

    /** Told, before the popup is placed, of its size and its anchor's size. */
    public interface OnRealWidthHeightAlreadyListener {
        void onRealWidthHeightAlready(BasePopup popup, int popupWidth, int popupHeight, int anchorWidth, int anchorHeight);
    }

    private boolean showing;

    private Context context;
    private View contentView;
    private PopupWindow popupWindow;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int xGravity = 0;
    private int yGravity = 2;
    private int offsetX;
    private int offsetY;
    private boolean needReMeasure;
    private OnRealWidthHeightAlreadyListener realSizeListener;

    /** The popup's width as last placed. */
    public int m;
    /** The popup's height as last placed. */
    public int n;
    /** The anchor view. */
    public View s;

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (contentView != null && s != null) {
            O(s, yGravity, xGravity, offsetX, offsetY);
            return;
        }
        showing = true;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // the window's dismiss listener ends the showing
            popupWindow.dismiss();
            return;
        }
        if (showing) {
            showing = false;
            onDismiss();
        }
    }

    /** Told when the popup is dismissed. */
    public void onDismiss() {
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    // ---- the content-view popup ----

    /** Sets the context the popup's window is made in. */
    public T C(Context context) {
        this.context = context;
        return self();
    }

    /** Sets the content view. */
    public T B(View contentView) {
        this.contentView = contentView;
        return self();
    }

    /** Sets the listener told of the sizes before each placement. */
    public T I(OnRealWidthHeightAlreadyListener listener) {
        this.realSizeListener = listener;
        return self();
    }

    /** Sets the popup's width (px, or a layout params constant). */
    public T J(int width) {
        this.width = width;
        if (popupWindow != null) {
            popupWindow.setWidth(width);
        }
        return self();
    }

    /** Sets the popup's height (px, or a layout params constant). */
    public T D(int height) {
        this.height = height;
        if (popupWindow != null) {
            popupWindow.setHeight(height);
        }
        return self();
    }

    /** Sets the horizontal gravity against the anchor. */
    public T K(int xGravity) {
        this.xGravity = xGravity;
        return self();
    }

    /** Sets the vertical gravity against the anchor. */
    public T L(int yGravity) {
        this.yGravity = yGravity;
        return self();
    }

    /** Whether the content is measured again at the next placement. */
    public T E(boolean needReMeasure) {
        this.needReMeasure = needReMeasure;
        return self();
    }

    public BasePopup setAnchorView(View anchor) {
        this.s = anchor;
        return this;
    }

    public T setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return self();
    }

    public T setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return self();
    }

    /** The content view. */
    public View p() {
        return contentView;
    }

    /** The window, once made. */
    public PopupWindow q() {
        return popupWindow;
    }

    /** Whether the popup shows now. */
    public boolean u() {
        return isShowing();
    }

    /** Dismisses the popup. */
    public void n() {
        dismiss();
    }

    /** Makes the window around the content view, once, and lets the subclass set up the views (s). */
    public T h() {
        if (popupWindow == null && contentView != null) {
            Context ctx = context != null ? context : contentView.getContext();
            popupWindow = new PopupWindow(ctx);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (showing) {
                        showing = false;
                        BasePopup.this.onDismiss();
                    }
                }
            });
            s(contentView, self());
        }
        return self();
    }

    /** Sets up the content's views once the window is made. */
    public void s(View view, T popup) {
    }

    /**
     * Shows the popup next to the anchor with the given gravities and offsets (or moves it there
     * when it shows already).
     */
    public void O(View anchor, int yGravity, int xGravity, int x, int y) {
        h();
        if (popupWindow == null || anchor == null) {
            return;
        }
        s = anchor;
        this.yGravity = yGravity;
        this.xGravity = xGravity;
        if (needReMeasure || m <= 0 || n <= 0) {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        m = width > 0 ? width : contentView.getMeasuredWidth();
        n = height > 0 ? height : contentView.getMeasuredHeight();
        if (realSizeListener != null) {
            realSizeListener.onRealWidthHeightAlready(this, m, n, anchor.getWidth(), anchor.getHeight());
            m = width > 0 ? width : m;
            n = height > 0 ? height : n;
        }
        int dx = offsetXFor(anchor, xGravity, x);
        int dy = offsetYFor(anchor, yGravity, y);
        if (popupWindow.isShowing()) {
            popupWindow.update(anchor, dx, dy, m, n);
        } else {
            popupWindow.showAsDropDown(anchor, dx, dy, Gravity.NO_GRAVITY);
        }
        showing = true;
    }

    /** Places the popup again at its anchor (after the screen turned). */
    public void M() {
        if (s != null) {
            O(s, yGravity, xGravity, offsetX, offsetY);
        }
    }

    private int offsetXFor(View anchor, int gravity, int x) {
        switch (gravity) {
            case 1:
                return -m + x;
            case 2:
                return anchor.getWidth() + x;
            case 3:
                return x;
            case 4:
                return anchor.getWidth() - m + x;
            default:
                return anchor.getWidth() / 2 - m / 2 + x;
        }
    }

    private int offsetYFor(View anchor, int gravity, int y) {
        // a drop-down starts under the anchor's bottom edge
        switch (gravity) {
            case 1:
                return -(anchor.getHeight() + n) + y;
            case 2:
                return y;
            case 3:
                return -anchor.getHeight() + y;
            case 4:
                return -n + y;
            default:
                return -(anchor.getHeight() / 2 + n / 2) + y;
        }
    }
}
