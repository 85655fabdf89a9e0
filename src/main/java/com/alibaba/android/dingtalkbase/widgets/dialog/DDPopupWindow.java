/*
 * Guards a popup window's show and dismiss calls against a screen that has gone away. Each
 * constructor runs init after the base setup, as a hook for subclasses. Both show calls check the
 * anchor first and do nothing when it fails. dismiss swallows an IllegalArgumentException from the
 * base dismiss.
 */
package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import unnamed.ToastUtils;

/**
 * A popup window that does not show over, or fail to close on, a screen that is going away.
 */
public class DDPopupWindow extends PopupWindow {
    public DDPopupWindow() {
        super();
        init();
    }

    public DDPopupWindow(Context context) {
        super(context);
        init();
    }

    public DDPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DDPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DDPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public DDPopupWindow(int width, int height) {
        super(width, height);
        init();
    }

    public DDPopupWindow(View contentView) {
        super(contentView);
        init();
    }

    public DDPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        init();
    }

    public DDPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        init();
    }

    /** Sets the window up once it is made; a subclass adds its own setup (the base has none). */
    public void init() {
    }

    /**
     * The anchor must be attached to a window, so it has a token. If its context leads to an
     * activity, that activity must still be alive; a context with no activity passes on the token
     * alone.
     */
    private static boolean canShowOn(View anchor) {
        return anchor != null && anchor.getWindowToken() != null
                && (ToastUtils.getActivity(anchor.getContext()) == null || ToastUtils.isActivityAlive(anchor.getContext()));
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // When the check fails, the call is dropped without any error, so the popup simply stays
        // unshown.
        if (canShowOn(anchor)) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (canShowOn(parent)) {
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    @Override
    public void dismiss() {
        // Only IllegalArgumentException is caught; any other failure from the base dismiss still
        // reaches the caller.
        try {
            super.dismiss();
        } catch (IllegalArgumentException detached) {
            // The window's screen is already gone.
        }
    }
}
