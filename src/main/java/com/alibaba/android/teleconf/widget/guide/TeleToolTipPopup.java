/*
 * Builds a tooltip popup by wrapping an inflated text layout in a DtToolTipLayout and configuring
 * it through chained setters before and after the base popup shows it. Most settings are only
 * stored in fields and take effect in s(), which receives the content view and applies text,
 * colours, width, close-button state and listeners. Once O() shows the popup, it registers itself
 * as a layout-change listener, so a change in configuration orientation notifies listeners and
 * re-runs M() with the relayouting flag set. The arrow is placed either by a fixed formula per
 * position or, in auto-adjust mode, 200 ms after showing from the screen centre of s. onDismiss()
 * removes the layout listener and cancels that pending task.
 */
package com.alibaba.android.teleconf.widget.guide;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkui.tooltip.BasePopup;
import com.alibaba.android.dingtalkui.tooltip.DtToolTipLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import unnamed.CancellableTask;
import unnamed.ColorRes5;
import unnamed.ConferenceFlags;
import unnamed.ThemeManager;
import unnamed.TooltipLayoutRes;
import unnamed.ToastUtils;
import unnamed.VoidResult;
import unnamed.ViewDelayUtils;
import unnamed.ViewIds4;

/**
 * The class registers itself as a layout-change listener on the layout in O() and unregisters in
 * onDismiss(), so orientation tracking runs only between those calls.
 */
public class TeleToolTipPopup extends BasePopup<TeleToolTipPopup> implements View.OnLayoutChangeListener {

    /**
     * The add methods fill these lists and skip an instance already present by equals(), so each
     * listener is called once per event, in registration order.
     */
    public final List<OnShowListener> showListeners = new ArrayList<>();
    public final List<OnOrientationChangeListener> orientationListeners = new ArrayList<>();
    public final List<PopupWindow.OnDismissListener> dismissListeners = new ArrayList<>();
    /**
     * True only on API level 24. It makes O() call E(true) before showing and makes the
     * constructor's size callback re-measure the content view.
     */
    public final boolean needsRelayoutWorkaround = Build.VERSION.SDK_INT == Build.VERSION_CODES.N;

    public Context context;
    public CharSequence text;
    public TextView textView;
    public View.OnClickListener clickListener;
    public OnViewListener viewListener;
    public OnCloseListener closeListener;
    /**
     * Tri-state: null leaves the close view's inflated visibility untouched, true hides it, and
     * false forces it visible in s().
     */
    public Boolean closeHidden = null;
    public Integer textColor;
    public MovementMethod movementMethod;
    public boolean autoAdjustArrow;
    public int position;
    public int arrowOffset = 0;
    /**
     * -1 means no orientation has been recorded yet. The first layout change stores one and
     * notifies orientation listeners, but skips the relayout.
     */
    public int orientation = -1;
    /**
     * Set only around the M() call in onLayoutChange, so O() skips the show listeners while it is
     * true.
     */
    public boolean relayouting = false;
    public boolean autoWidth = true;
    public Integer closeTextColor = null;
    public boolean lightTheme;

    public boolean dismissed;
    public boolean outsideTouchable;

    /**
     * The pending arrow task from O(). It is cancelled before being replaced and again on dismiss,
     * so at most one is pending.
     */
    public CancellableTask delayedTask;

    public DtToolTipLayout layout;

    public interface OnShowListener {
        void onShow();
    }

    public interface OnOrientationChangeListener {
        void onOrientationChange(int newOrientation);
    }

    public interface OnViewListener {
        void initViews(View view, final TeleToolTipPopup controller);
    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * The order matters: initLayout must run before B(layout) and before the colour setters,
     * because every setter writes into layout and would otherwise hit a null field.
     */
    public TeleToolTipPopup(Context ctx) {
        this.context = ctx;
        C(ctx);
        initLayout(ctx);
        B(layout);
        I(new OnRealWidthHeightAlreadyListener() {
            @Override
            public void onRealWidthHeightAlready(BasePopup controller, int marginLeft, int marginRight, int anchorX, int anchorY) {
                if (shouldRelayout(TeleToolTipPopup.this)) {
                    View view = controller.p();
                    if (view != null) {
                        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        controller.J(view.getMeasuredWidth()).D(view.getMeasuredHeight());
                    }
                }
                if (!isAutoAdjustArrow(TeleToolTipPopup.this)) {
                    refreshArrowPosition(TeleToolTipPopup.this);
                }
            }
        });

        setBackgroundColor(ctx.getResources().getColor(ColorRes5.conf_tip_popup_bg_color_dark));
        // With UI style 80 enabled, only the dark background is set, and the corner radius and
        // shadow keep the layout's defaults.
        if (!ConferenceFlags.isUiStyle80Enabled()) {
            setCornerRadius(ToastUtils.dp2px(ctx, 4.0F));
            setShadowColor(ctx.getResources().getColor(ColorRes5.conf_tip_popup_shadow_color_dark));
        }
    }

    /**
     * These static accessors are what the anonymous callbacks in the constructor and O() call to
     * reach instance behaviour.
     */
    public static boolean shouldRelayout(TeleToolTipPopup controller) {
        return controller.needsRelayoutWorkaround;
    }

    public static boolean isAutoAdjustArrow(TeleToolTipPopup controller) {
        return controller.autoAdjustArrow;
    }

    public static void refreshArrowPosition(TeleToolTipPopup controller) {
        controller.updateArrowPosition();
    }

    public static void refreshAnchorArrow(TeleToolTipPopup controller) {
        controller.updateArrowToAnchor();
    }

    /**
     * The content is inflated without a root, so the root attributes of the XML are not applied.
     * The wrapper itself wraps its content in both directions.
     */
    public final void initLayout(Context ctx) {
        layout = new DtToolTipLayout(ctx);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View view = inflateContentView(layout);
        layout.addView(view);
    }

    /**
     * Gravity and arrow orientation are both derived from the same position. Values outside 0–7
     * match no case and leave the previous settings. The arrow offset along the edge is computed
     * later, by the size callback or the delayed task.
     */
    public TeleToolTipPopup setPosition(int position) {
        this.position = position;
        applyPlacement();
        applyOrientation();
        layout.invalidate();
        return this;
    }

    public Context getContext(){
        return context;
    }

    /**
     * Stored so that s() applies it to a text view created later, and applied at once if one
     * already exists.
     */
    public void setMovementMethod(MovementMethod movementMethod) {
        this.movementMethod = movementMethod;
        if (textView != null) {
            textView.setMovementMethod(movementMethod);
        }
    }

    /**
     * The text is always stored for s(), and is written to the view only when textView exists and
     * u() returns true.
     */
    public TeleToolTipPopup setText2(CharSequence text) {
        this.text = text;
        if (textView != null && u()) {
            textView.setText(text);
        }
        return this;
    }

    /**
     * Nothing is stored, so a call made before s() has found textView has no effect.
     */
    public void setMaxLines(int maxLines) {
        if (textView == null) return;
        if (maxLines == textView.getMaxLines()) return;
        textView.setMaxLines(maxLines);
    }

    /**
     * Sets the flag that s() uses to switch text colours. The colours are chosen by comparing the
     * theme name with "light", and any other theme keeps the dark palette. The light branch uses
     * the background colour as the shadow colour as well.
     */
    public TeleToolTipPopup applyLightTheme() {
        lightTheme = true;
        if (ThemeManager.getThemeName().equals("light")) {
            setBackgroundColor(context.getResources().getColor(ColorRes5.conf_tip_popup_bg_color_light));
            if (!ConferenceFlags.isUiStyle80Enabled()) {
                setShadowColor(context.getResources().getColor(ColorRes5.conf_tip_popup_bg_color_light));
            }
        } else {
            setBackgroundColor(context.getResources().getColor(ColorRes5.conf_tip_popup_bg_color_dark));
            if (!ConferenceFlags.isUiStyle80Enabled()) {
                setShadowColor(context.getResources().getColor(ColorRes5.conf_tip_popup_shadow_color_dark));
            }
        }
        return this;
    }

    public TeleToolTipPopup setBackgroundColor(int color) {
        this.layout.setLayoutColor(color);
        return this;
    }

    /**
     * After the height changes, the layout's padding is recomputed so that the content stays clear
     * of the arrow.
     */
    public TeleToolTipPopup setArrowHeight(int arrowHeight) {
        this.layout.setArrowHeight(arrowHeight);
        layout.updateArrowPadding();
        return this;
    }

    public TeleToolTipPopup setShadowColor(int color) {
        this.layout.setShadowColor(color);
        return this;
    }

    public TeleToolTipPopup setCornerRadius(int corner) {
        this.layout.setLayoutRadius(corner);
        return this;
    }

    /**
     * Only stored. It takes effect the next time s() sets up the views, and is then overridden by
     * the light-theme colour when that applies.
     */
    public TeleToolTipPopup setTextColor(Integer textColor) {
        this.textColor = textColor;
        return this;
    }

    public TeleToolTipPopup setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public TeleToolTipPopup setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
        return this;
    }

    /**
     * Added in pixels to every arrow formula, in both updateArrowPosition and updateArrowToAnchor,
     * and may be negative.
     */
    public TeleToolTipPopup setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
        return this;
    }

    public void setAutoAdjustArrow(boolean autoAdjustArrow) {
        this.autoAdjustArrow = autoAdjustArrow;
    }

    public TeleToolTipPopup setAutoWidth(boolean autoWidth) {
        this.autoWidth = autoWidth;
        return this;
    }

    public void addOnDismissListener(PopupWindow.OnDismissListener listener) {
        if (!dismissListeners.contains(listener)) {
            dismissListeners.add(listener);
        }
    }

    public void addOnShowListener(OnShowListener listener) {
        if (!showListeners.contains(listener)) {
            showListeners.add(listener);
        }
    }

    public void addOnOrientationChangeListener(OnOrientationChangeListener listener) {
        if (!orientationListeners.contains(listener)) {
            orientationListeners.add(listener);
        }
    }

    public TeleToolTipPopup setCloseHidden(boolean close) {
        this.closeHidden = close;
        return this;
    }

    public TeleToolTipPopup setCloseTextColor(Integer color) {
        this.closeTextColor = color;
        return this;
    }

    @Override
    public void O(@NonNull View view, int px, int py, int w, int h) {
        // On API 24 this call is made before the base class shows the popup, and E(false) is never
        // called here.
        if (needsRelayoutWorkaround) {
            E(true);
        }
        super.O(view, px, py, w, h);

        // Show listeners fire only when u() returns true after the base call and no orientation
        // relayout is in progress.
        if (u()) {
            if (!relayouting) {
                for (OnShowListener listener : showListeners) {
                    listener.onShow();
                }
            }
        }
        layout.addOnLayoutChangeListener(this);

        if (autoAdjustArrow) {
            // The previous pending task is cancelled first, so repeated shows leave only the
            // newest 200 ms task, which then runs updateArrowToAnchor.
            if (delayedTask != null) delayedTask.cancel();
            delayedTask = ViewDelayUtils.postDelayed(layout, 200, new Function1<View, VoidResult>() {
                @Override
                public VoidResult invoke(View view) {
                    refreshAnchorArrow(TeleToolTipPopup.this);
                    return VoidResult.INSTANCE;
                }
            });
        }
    }

    @Override
    public void onDismiss() {
        // Dismiss listeners run after the base handling. Removing the layout listener stops
        // orientation callbacks while the popup is hidden.
        super.onDismiss();
        for (PopupWindow.OnDismissListener listener : dismissListeners) {
            listener.onDismiss();
        }

        layout.removeOnLayoutChangeListener(this);

        if (autoAdjustArrow && delayedTask != null) {
            delayedTask.cancel();
        }
    }

    @Override
    public void n() {
        super.n();
        dismissed = true;
    }

    /**
     * Compares the configuration orientation with the last one recorded. For example, with -1
     * stored and the device in portrait, listeners get portrait and no relayout happens. After a
     * rotation to landscape, listeners get landscape and, if u() returns true, M() runs with
     * E(true) and relayouting set, then both are reset.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int currentOrientation = context.getResources().getConfiguration().orientation;
        if (orientation != currentOrientation) {
            for (OnOrientationChangeListener listener : orientationListeners) {
                listener.onOrientationChange(currentOrientation);
            }

            if (u() && orientation != -1) {
                relayouting = true;
                E(true);

                M();

                E(false);
                relayouting = false;
            }

            orientation = currentOrientation;
        }
    }

    @Override
    public TeleToolTipPopup h() {
        TeleToolTipPopup controller = super.h();
        if (q() != null) {
            q().setOutsideTouchable(outsideTouchable);
        }

        return controller;
    }

    /**
     * Only stored. It reaches the window on the next h() call.
     */
    public void setOutsideTouchable2(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    /**
     * Posts to the main looper, so it may be called from any thread. A delay of zero or less does
     * nothing rather than dismissing at once. When the post runs, n() is called only if u() then
     * returns true. The post is not kept, so it cannot be cancelled.
     */
    public void dismissDelayed(long delayInMillis) {
        if (delayInMillis > 0) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (u()) n();
                }
            }, delayInMillis);
        }
    }

    // Maps the tooltip position to the popup's horizontal and vertical gravity
    private void applyPlacement() {
        switch (position) {
            case 0:
                K(4);
                L(1);
                break;
            case 1:
                K(0);
                L(1);
                break;
            case 2:
                K(3);
                L(1);
                break;
            case 3:
                K(1);
                L(0);
                break;
            case 4:
                K(2);
                L(0);
                break;
            case 5:
                K(4);
                L(2);
                break;
            case 6:
                K(0);
                L(2);
                break;
            case 7:
                K(3);
                L(2);
                break;
        }
    }

    // Maps the tooltip position to the arrow orientation of the layout
    private void applyOrientation() {
        switch (position) {
            case 0:
            case 1:
            case 2:
                layout.setOrientation(4);
                break;
            case 3:
                layout.setOrientation(3);
                break;
            case 4:
                layout.setOrientation(1);
                break;
            case 5:
            case 6:
            case 7:
                layout.setOrientation(2);
                break;
        }
    }

    /**
     * Measures the text as a single line with a fresh TextPaint at the given size, adds the
     * padding and truncates. Null or empty text returns just the truncated padding. For example, a
     * measured width of 100.6 with padding 144 gives 244.
     */
    public int measureTextWidth(Context context, CharSequence text, float textSize, float horizontalPadding) {
        if (TextUtils.isEmpty(text)) {
            return (int) horizontalPadding;
        }

        Paint mTextPaint = new TextPaint();
        mTextPaint.setTextSize(textSize);

        return (int) (mTextPaint.measureText(text, 0, text.length()) + horizontalPadding);
    }

    public View inflateContentView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(
                TooltipLayoutRes._ui_tool_tip_view, null);
    }

    /**
     * textView must be in the inflated layout, because it is used without a null check, while the
     * close view is optional. The light-theme colours are applied last, so they override
     * textColor, closeTextColor and anything viewListener set on those views.
     */
    @Override
    public void s(View view, TeleToolTipPopup controller) {
        textView = (TextView) view.findViewById(ViewIds4.tool_tip_text);
        textView.setText(text);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        if (movementMethod != null) {
            textView.setMovementMethod(movementMethod);
        }

        // The width is the text width plus 48 converted by dp2px, capped at 90% of the screen
        // width. With widthPixels 1080 the cap is 972, so text measuring 900 plus a padding of 144
        // gives 1044, which is clamped to 972.
        if (autoWidth) {
            float textSize = textView.getTextSize();
            float horizontalPadding = ToastUtils.dp2px(context, 48.0F);
            int width = measureTextWidth(context, text, textSize, horizontalPadding);
            int maxWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            if (width > maxWidth) {
                width = maxWidth;
            }
            J(width);
        }

        TextView close = (TextView) view.findViewById(ViewIds4.tool_tip_close);
        if (close != null) {
            // The close view is hidden, and no click handler is set, only when closeHidden is
            // true. Otherwise tapping it calls closeListener first and then n().
            if (closeHidden != null && closeHidden) {
                close.setVisibility(View.GONE);
            } else {
                if (closeTextColor != null) {
                    close.setTextColor(closeTextColor);
                }
                if (closeHidden != null) {
                    close.setVisibility(View.VISIBLE);
                }
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (closeListener != null) {
                            closeListener.onClose();
                        }
                        n();
                    }
                });
            }
        }
        // The click listener is attached to the whole content view, not only to the text view.
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        if (viewListener != null) {
            viewListener.initViews(view, controller);
        }

        if (lightTheme && ThemeManager.getThemeName().equals("light")) {
            textView.setTextColor(context.getResources().getColor(ColorRes5.ui_common_black1_color));
            if (close != null) {
                close.setTextColor(context.getResources().getColor(ColorRes5.ui_common_black2_color));
            }
        }
    }

    /**
     * Fixed formula based on position, with integer division. For positions 1 and 6, an m of 400
     * and an arrow width of 20 give 200 − 10 = 190 plus the offset. Positions 3 and 4 use n
     * instead of m. Other values leave the arrow where it is but still invalidate the layout.
     */
    private void updateArrowPosition() {
        switch (position) {
            case 0:
            case 5:
                layout.setArrowPosition(m
                        - (s.getWidth() / 2 + layout.getArrowWidth() / 2)
                        + arrowOffset);
                break;
            case 1:
            case 6:
                layout.setArrowPosition(m / 2 - layout.getArrowWidth() / 2 + arrowOffset);
                break;
            case 2:
            case 7:
                layout.setArrowPosition(s.getWidth() / 2 - layout.getArrowWidth() / 2 + arrowOffset);
                break;
            case 3:
            case 4:
                layout.setArrowPosition(n / 2 - layout.getArrowWidth() / 2 + arrowOffset);
                break;
        }

        layout.invalidate();
    }

    /**
     * Positions 3 and 4 fall back to the fixed formula. The others take the screen centre x of s,
     * subtract half the arrow width, add the offset, convert the result into layout coordinates by
     * subtracting the layout's screen left, and clamp it. For example, with s at 500 and width 100
     * the centre is 550; with an arrow of 20 the position is 540; with the layout at 300 that
     * gives 240, which is within 0 to 580 for a layout 600 wide. With the layout left at 600, the
     * result −60 clamps to 0.
     */
    public final void updateArrowToAnchor() {
        switch (position) {
            case 3:
            case 4:
                updateArrowPosition();
                return;
        }

        int[] anchor = new int[2];
        int[] tip = new int[2];

        s.getLocationOnScreen(anchor);
        layout.getLocationOnScreen(tip);

        int centerAnchor = anchor[0] + s.getWidth() / 2;
        new StringBuilder().append("anchorCenterX=[").append(centerAnchor).append("]");

        int inTooltipLayoutPosition = centerAnchor - layout.getArrowWidth() / 2 + arrowOffset;
        new StringBuilder().append("targetArrowPosition=[").append(inTooltipLayoutPosition).append("]");

        // 最大不能特么超过tipView的宽度-箭头的宽度
        // 最小不能为绝对定位的负值
        inTooltipLayoutPosition = Math.min(Math.max(0, inTooltipLayoutPosition - tip[0]), layout.getWidth() - layout.getArrowWidth());

        new StringBuilder().append("tooltipLeft=[").append(tip[0]).append("], inTooltipLayoutPosition=[").append(inTooltipLayoutPosition)
                .append("]");
        layout.setArrowPosition(inTooltipLayoutPosition);
        layout.invalidate();
    }
}
