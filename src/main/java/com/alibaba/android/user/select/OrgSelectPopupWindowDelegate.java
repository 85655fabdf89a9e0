/*
 * Shows a given content view as a focusable popup near the top of an Activity's window, above a
 * full-window dim overlay that is added to the decor view. The constructor configures the
 * DDPopupWindow, fires OnShowListener whenever the content attaches to a window, and registers
 * configuration callbacks that close the popup when screen width changes, until the Activity is
 * destroyed. showContentPopup sizes and places the popup and wires its dismiss path. Overlay
 * clicks, outside touches and width changes all end in onPopupDismissed, which drops the overlay
 * and forwards to the delegate's own dismiss listener.
 */
package com.alibaba.android.user.select;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.widgets.dialog.DDPopupWindow;

import unnamed.ColorRes2;
import unnamed.StyleRes;
import unnamed.ResourceUtils;
import unnamed.DisplayUtils;
import unnamed.AppContextHolder;
import unnamed.Logger;
import unnamed.ExceptionUtils;
import unnamed.UiDimens;
import unnamed.DeviceModeUtils;

/**
 * 下拉框
 */
public class OrgSelectPopupWindowDelegate {
    private static final String TAG = "OrgSelectPopupWindowDelegate";

    /**
     * 内部的popupWindow
     */
    public final DDPopupWindow popupWindow;
    /**
     * Stored here and called from onPopupDismissed, because showContentPopup installs its own
     * listener on popupWindow, and that listener must also remove the overlay.
     */
    public PopupWindow.OnDismissListener onDismissListener;
    /**
     * 当前屏幕宽度（dp）
     */
    public int screenWidth;

    /**
     * 内容View挂载到窗口时回调
     */
    public interface OnShowListener {
        /**
         * Runs each time the content view is attached to a window, which happens when the popup is
         * shown, not when the delegate is built.
         */
        void onShow();

    }

    /**
     * 弹出完成监听
     */
    public OnShowListener onShowListener;

    /**
     * 以contentView为内容的弹出式popUpWindow
     * @param context  当前Activity
     * @param contentView 内容View
     */
    public OrgSelectPopupWindowDelegate(Activity context, View contentView) {
        popupWindow = new DDPopupWindow(context, null, StyleRes.OrgSelectPopupWindow);
        popupWindow.setAnimationStyle(StyleRes.OrgSelectPopupWindow_Animation);
        popupWindow.setFocusable(Boolean.TRUE);
        popupWindow.setTouchable(Boolean.TRUE);
        // Outside-touchable lets a touch outside the popup dismiss it, and that dismissal still
        // reaches onPopupDismissed, so the overlay is removed on that path too.
        popupWindow.setOutsideTouchable(Boolean.TRUE);
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (onShowListener != null) {
                    onShowListener.onShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // Baseline in dp for onConfigurationChanged, read before the callbacks are registered so
        // the first change has a value to compare with.
        screenWidth = context.getResources().getConfiguration().screenWidthDp;

        // 监听屏幕宽度改变，宽度变化时关闭弹窗
        final ComponentCallbacks componentCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                // Only a width change closes the popup. Rotating from 360dp to 640dp dismisses it,
                // while a change that keeps 360dp leaves it open. The stored width is updated
                // either way.
                if (screenWidth != newConfig.screenWidthDp) {
                    dismissPopup();
                }
                screenWidth = newConfig.screenWidthDp;
            }

            @Override
            public void onLowMemory() {
            }
        };
        context.registerComponentCallbacks(componentCallbacks);
        final Application application = context.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // The Application reports every Activity's destruction, so only the constructor's
                // Activity unregisters the configuration callbacks and this lifecycle callback
                // itself.
                if (activity == context) {
                    context.unregisterComponentCallbacks(componentCallbacks);
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * 点击背景时关闭弹窗并移除背景view.
     *
     * @param rootView      root view.
     * @param backgroundView 背景view.
     * @param v             click view.
     */
    private void onOverlayClick(View rootView, View backgroundView, View v) {
        // Dismissing fires the popup's dismiss listener, which calls onPopupDismissed and removes
        // the overlay again. Removing a view that is no longer a child leaves the ViewGroup
        // unchanged.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).removeView(backgroundView);
        }
    }

    private void onPopupDismissed(View rootView, View backgroundView) {
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).removeView(backgroundView);
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public void dismissPopup() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showContentPopup(@Nullable Activity context, boolean isPad) {
        if (context == null || context.getWindow() == null || context.getWindow().getDecorView().getRootView() == null) {
            Logger.log(TAG, "[showContentPopupView]: window is null");
            return;
        }
        try {
            // The overlay is a new full-size view added to the decor view on each call, covering
            // the Activity content beneath the popup and catching clicks there.
            View rootView = context.getWindow().getDecorView();
            View backgroundView = new View(context);
            backgroundView.setBackgroundColor(ResourceUtils.getColor(ColorRes2.ui_common_overlay_color));
            backgroundView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            backgroundView.setOnClickListener(v -> onOverlayClick(rootView, backgroundView, v));
            if (rootView instanceof ViewGroup) {
                ((ViewGroup) rootView).addView(backgroundView);
            }
            int horizontalMargin = 40;
            int horizontalMarginPx = DisplayUtils.dpToPx(context, horizontalMargin);

            int width = 400;
            int widthPx = DisplayUtils.dpToPx(context, width);
            // Width is the smaller of 400dp and the screen width minus 40dp. At density 2.0, 400dp
            // is 800px and 40dp is 80px, so on a 720px screen the width is min(800, 640) = 640px.
            // Pad mode measures the Activity, otherwise the application context.
            if (DeviceModeUtils.isPadMode()) {
                popupWindow.setWidth(Math.min(widthPx, DisplayUtils.getScreenWidthPx(context) - horizontalMarginPx));
            } else {
                popupWindow.setWidth(Math.min(widthPx, DisplayUtils.getScreenWidthPx(AppContextHolder.getInstance().getContext()) - horizontalMarginPx));
            }
            // Replaces any earlier dismiss listener on the popup, tying it to the overlay and
            // decor view created in this call.
            popupWindow.setOnDismissListener(() -> {
                onPopupDismissed(rootView, backgroundView);
            });

            View anchorView = context.getWindow().getDecorView().getRootView();
            int marginTop = 86;
            int topMarginPx = DisplayUtils.dpToPx(context, marginTop);

            // Gravity follows the isPad argument, while the width above follows
            // DeviceModeUtils.isPadMode(). Pad centers the popup 86dp below the top; otherwise it
            // sits at UiDimens.popupOffsetX from the left.
            if (isPad) {
                popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER, 0, topMarginPx);
            } else {
                popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, UiDimens.popupOffsetX, topMarginPx);
            }
            Logger.log(TAG, "[showContentPopupView]: show success");
        } catch (Exception e) {
            Logger.log(TAG, "[showContentPopupView] error:", ExceptionUtils.getStackTrace(e));
        }
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }
}
