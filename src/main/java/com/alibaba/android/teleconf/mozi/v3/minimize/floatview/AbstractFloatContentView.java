package com.alibaba.android.teleconf.mozi.v3.minimize.floatview;

import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * What one floating window of a conference shows: the window (TeleConfFloatView) takes its style
 * and placement from it, holds the view it makes, and tells it when it is shown, hidden, attached,
 * detached and when a drag of the window ends.
 */
public abstract class AbstractFloatContentView implements View.OnAttachStateChangeListener, TeleConfFloatView.DragListener {

    /** The owner of the window: opens the conference's page, or takes the window away. */
    public interface FloatCallback {
        void openVideoConfPage();

        void dismiss();
    }

    protected FloatCallback floatCallback;

    public void setFloatCallback(FloatCallback floatCallback) {
        this.floatCallback = floatCallback;
    }

    public FloatCallback getFloatCallback() {
        return floatCallback;
    }

    public abstract TeleFloatStyle getFloatStyle();

    /** Makes the window's content; parent is the window, which adds it itself. */
    public abstract View createContentView(ViewGroup parent);

    /**
     * Where the window sits: a small window at the top right, over the other apps' screens.
     */
    public WindowManager.LayoutParams getFloatParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        float density = Resources.getSystem().getDisplayMetrics().density;
        params.x = (int) (16 * density);
        params.y = (int) (96 * density);
        return params;
    }

    /** The window was put on the screen. */
    public void onShow() {
        show();
    }

    /** The window was taken off the screen. */
    public void onHide() {
        hide();
    }

    public void show() {
    }

    public void hide() {
    }

    /**
     * Whether the window stays after its conference ended; one ended while ringing stays to offer
     * the quick reply.
     */
    public boolean shouldKeepAfterEnded() {
        return isEndedWithQuickReply();
    }

    public boolean isEndedWithQuickReply() {
        return false;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void onAnimationFinish(int target, int id) {
    }
}
