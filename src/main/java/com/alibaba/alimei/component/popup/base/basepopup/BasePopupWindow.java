package com.alibaba.alimei.component.popup.base.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup over an activity: its content (with a background a subclass sets), its size limits,
 * whether a touch outside or the back key dismisses it, and the animations it shows and leaves
 * with. It shows at the bottom of the activity's window, moved by the offset.
 */
public class BasePopupWindow {

    private final Activity context;
    private final PopupWindow popupWindow;
    private final FrameLayout container;
    private View contentView;
    private boolean outSideDismiss = true;
    private boolean backPressEnable = true;
    private int minWidth;
    private int minHeight;
    private int maxWidth;
    private int maxHeight;
    private int offsetY;

    public BasePopupWindow(Activity context, int width, int height) {
        this.context = context;
        this.container = new FrameLayout(context);
        this.popupWindow = new PopupWindow(container, width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backPressEnable) {
                dismiss();
                return true;
            }
            return false;
        });
    }

    public Context getContext() {
        return context;
    }

    /** Sets the content up (called once by the subclass with its view). */
    protected void initContentView(View view) {
        setContentView(view);
    }

    public void setContentView(View view) {
        container.removeAllViews();
        contentView = view;
        if (view != null) {
            setContentBackground(view);
            if (minWidth > 0) {
                view.setMinimumWidth(minWidth);
            }
            if (minHeight > 0) {
                view.setMinimumHeight(minHeight);
            }
            container.addView(view, new FrameLayout.LayoutParams(
                    maxWidth > 0 ? maxWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                    maxHeight > 0 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public View getContentView() {
        return contentView;
    }

    /** Sets the content's background; none unless a subclass gives one. */
    protected void setContentBackground(View contentView) {
    }

    protected Animation getShowAnimation() {
        return null;
    }

    protected Animation getDismissAnimation() {
        return null;
    }

    public BasePopupWindow setOutSideDismiss(boolean dismiss) {
        this.outSideDismiss = dismiss;
        popupWindow.setFocusable(dismiss);
        return this;
    }

    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable && outSideDismiss);
        return this;
    }

    public BasePopupWindow setMinWidth(int width) {
        this.minWidth = width;
        return this;
    }

    public BasePopupWindow setMinHeight(int height) {
        this.minHeight = height;
        return this;
    }

    public BasePopupWindow setMaxWidth(int width) {
        this.maxWidth = width;
        return this;
    }

    public BasePopupWindow setMaxHeight(int height) {
        this.maxHeight = height;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean enable) {
        this.backPressEnable = enable;
        return this;
    }

    /** A fading backdrop: the popup's own animations fade it. */
    public BasePopupWindow setPopupFadeEnable(boolean enable) {
        popupWindow.setAnimationStyle(enable ? android.R.style.Animation_Dialog : 0);
        return this;
    }

    /** Lets the popup lie over the status bar. */
    public BasePopupWindow setOverlayStatusbar(boolean overlay) {
        popupWindow.setClippingEnabled(!overlay);
        return this;
    }

    public BasePopupWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /** Shows the popup at the bottom of the activity's window, then runs its show animation. */
    public void showPopupWindow() {
        if (context.isFinishing() || context.isDestroyed()) {
            return;
        }
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, -offsetY);
        Animation animation = getShowAnimation();
        if (animation != null && contentView != null) {
            contentView.startAnimation(animation);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Runs the dismiss animation, then closes the popup. */
    public void dismiss() {
        Animation animation = getDismissAnimation();
        if (animation != null && contentView != null && popupWindow.isShowing()) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    popupWindow.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            contentView.startAnimation(animation);
        } else {
            popupWindow.dismiss();
        }
    }
}
