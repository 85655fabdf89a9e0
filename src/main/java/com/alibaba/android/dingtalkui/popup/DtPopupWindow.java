package com.alibaba.android.dingtalkui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup of a given size shown beside an anchor view: above it or under it, lined up with its
 * start or (mode 4) its end, on a bubble of a colour over a mask of another colour. A subclass
 * makes its content in {@link #Y} and finishes it in {@link #s} once the window exists. The bubble's
 * settings are also kept as an arrow bubble, the form that {@link #L} answers with and {@link #s}
 * is handed.
 */
public class DtPopupWindow implements PopupWindow.OnDismissListener {
    /** Lines the popup's end up with the anchor's end. */
    public static final int ALIGN_END = 4;
    /** Shows the popup above its anchor; any other gravity shows it under. */
    public static final int GRAVITY_ABOVE = 1;

    protected final Context K;
    /** The anchor view. */
    protected View s;
    private final DtPopupWindowWithArrow arrow;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int alignMode;
    private int gravity = 2;
    private int yOffset;
    private int bubbleColor;
    private int maskColor;
    private PopupWindow window;
    private FrameLayout bubble;
    private PopupWindow.OnDismissListener dismissListener;

    public DtPopupWindow(Context context) {
        K = context;
        arrow = new DtPopupWindowWithArrow(activityOf(context)) {
            @Override
            public View onCreateContentView(ViewGroup container) {
                return Y(container);
            }
        };
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The content of the popup. */
    protected View Y(ViewGroup container) {
        return null;
    }

    /** Runs once the window holds the content, before it is shown. */
    protected void s(View contentView, DtPopupWindowWithArrow popupWindow) {
    }

    public DtPopupWindow J(int width) {
        this.width = width;
        return this;
    }

    public DtPopupWindow D(int height) {
        this.height = height;
        return this;
    }

    public DtPopupWindow K(int alignMode) {
        this.alignMode = alignMode;
        return this;
    }

    public DtPopupWindowWithArrow L(int gravity) {
        this.gravity = gravity;
        return arrow.setArrowGravity(gravity);
    }

    public DtPopupWindow G(int yOffset) {
        this.yOffset = yOffset;
        arrow.setVerticalOffset(yOffset);
        return this;
    }

    public DtPopupWindow d0(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        arrow.setBubbleColor(bubbleColor);
        return this;
    }

    public DtPopupWindow j0(int maskColor) {
        this.maskColor = maskColor;
        arrow.setMaskColor(maskColor);
        return this;
    }

    public DtPopupWindow A(View anchorView) {
        s = anchorView;
        arrow.setAnchorView(anchorView);
        return this;
    }

    /** The window, once shown. */
    public PopupWindow q() {
        return window;
    }

    /** The bubble that holds the content, once shown. */
    public View p() {
        return bubble;
    }

    /** Shows the popup at its anchor; nothing without an anchor or while it shows. */
    public void M() {
        if (s == null || isShowing()) {
            return;
        }
        bubble = new FrameLayout(K);
        bubble.setBackgroundColor(bubbleColor);
        View content = Y(bubble);
        if (content != null) {
            bubble.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        window = new PopupWindow(bubble, width, height, true);
        window.setBackgroundDrawable(new ColorDrawable(maskColor));
        window.setOnDismissListener(this);
        s(content, arrow);
        int[] location = new int[2];
        s.getLocationInWindow(location);
        int popupWidth = width;
        int popupHeight = height;
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            bubble.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                popupWidth = bubble.getMeasuredWidth();
            }
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                popupHeight = bubble.getMeasuredHeight();
            }
        }
        int x = alignMode == ALIGN_END && popupWidth > 0 ? location[0] + s.getWidth() - popupWidth : location[0];
        int y = gravity == GRAVITY_ABOVE ? location[1] - Math.max(popupHeight, 0) + yOffset : location[1] + s.getHeight() + yOffset;
        window.showAtLocation(s, Gravity.NO_GRAVITY, x, y);
    }

    /** Closes the popup. */
    public void n() {
        dismiss();
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
