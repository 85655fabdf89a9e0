/*
 * Shows subclass content in a rounded bubble beside an anchor view while a mask colour dims the
 * activity's window. Setters only store values and return this for chaining. showPopup builds a
 * new bubble and PopupWindow on each call, and does nothing without an anchor or while a popup
 * already shows. The mask sits on the decor view's overlay, and the popup's dismiss listener
 * removes it.
 */
package com.alibaba.android.dingtalkui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A tip bubble shown under (or above) a view: its content comes from {@link #onCreateContentView},
 * on a rounded bubble of a colour, over a mask of another colour.
 */
public abstract class DtPopupWindowWithArrow {
    private final Activity activity;
    private PopupWindow popup;
    private View anchorView;
    private int bubbleColor;
    private int maskColor;
    private int arrowGravity = 2;
    private int verticalOffset;

    public DtPopupWindowWithArrow(Activity activity) {
        this.activity = activity;
    }

    public abstract View onCreateContentView(ViewGroup container);

    public DtPopupWindowWithArrow setBubbleColor(int color) {
        bubbleColor = color;
        return this;
    }

    /** Where the bubble's arrow points from (2: from the top, the bubble under its anchor). */
    public DtPopupWindowWithArrow setArrowGravity(int gravity) {
        arrowGravity = gravity;
        return this;
    }

    public DtPopupWindowWithArrow setMaskColor(int color) {
        maskColor = color;
        return this;
    }

    public DtPopupWindowWithArrow setVerticalOffset(int offset) {
        verticalOffset = offset;
        return this;
    }

    public DtPopupWindowWithArrow setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public void showPopup() {
        if (anchorView == null || isPopupShowing()) {
            return;
        }
        FrameLayout bubble = new FrameLayout(activity);
        GradientDrawable background = new GradientDrawable();
        background.setColor(bubbleColor);
        // Eight dp in pixels: at density 2 the corners get a 16px radius.
        background.setCornerRadius(8 * activity.getResources().getDisplayMetrics().density);
        bubble.setBackground(background);
        View content = onCreateContentView(bubble);
        if (content != null) {
            bubble.addView(content);
        }
        popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final ColorDrawable mask = new ColorDrawable(maskColor);
        // Bounds match the decor view's current size, so the mask covers the whole window.
        mask.setBounds(0, 0, decor.getWidth(), decor.getHeight());
        decor.getOverlay().add(mask);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                decor.getOverlay().remove(mask);
            }
        });
        // Gravity 2 drops the bubble below the anchor; any other value lifts it above.
        if (arrowGravity == 2) {
            popup.showAsDropDown(anchorView, 0, verticalOffset);
        } else {
            // Measured unconstrained to learn its height before showing: a 40px anchor, a 100px
            // bubble and an offset of 10 give a y of -150, which moves it from under the anchor's
            // bottom edge to fully above its top with a 10px gap.
            bubble.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popup.showAsDropDown(anchorView, 0,
                    -anchorView.getHeight() - bubble.getMeasuredHeight() - verticalOffset);
        }
    }

    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            // Cleared so isPopupShowing reports false and the next showPopup can build a new
            // window.
            popup = null;
        }
    }

    public boolean isPopupShowing() {
        return popup != null && popup.isShowing();
    }
}
