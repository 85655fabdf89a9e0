/*
 * Turns taps on one bottom-bar seat into click, double-click and long-press events carrying the
 * seat app's id. refreshButtonAction installs the handlers, which read tabApp and clickListener
 * when a tap happens, so the two can be set in either order; taps made before both are set are
 * ignored. Selection is the view's selected state, and a style sets the title, the accessibility
 * text and both icons at once.
 */
package com.alibaba.android.rimet.biz.home.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.tab.widgetv2.OnTabAppClickListener;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.TabSeatAppButton;
import com.alibaba.android.rimet.tab.widgetv2.tabview.IHomeAppTabTheme;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

import unnamed.AppContextHolder2;
import unnamed.ResourceUtils;
import unnamed.TabButtonStyle;

/**
 * The seat button of one tab app in the home screen's bottom bar. A tap, a second tap within the
 * double-tap time, and a long press are reported with the app's id.
 */
public class FernHomeBottomTabButton extends TabSeatAppButton {
    /**
     * Longest gap in uptime milliseconds between two taps that still counts as a double tap.
     */
    private static final long DOUBLE_TAP_MILLIS = 300L;

    public IHomeTabApp tabApp;
    public IHomeTabApp subTabApp;
    public IHomeAppTabTheme theme;
    public OnTabAppClickListener clickListener;
    /**
     * Uptime of the last tap that could start a double tap; 0 means none is pending.
     */
    public long lastClickTime;

    public FernHomeBottomTabButton(Context context) {
        this(context, null);
    }

    public FernHomeBottomTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FernHomeBottomTabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The colour of a selected seat's icon and title. */
    public static int getDefaultHighlightIconColor() {
        return ResourceUtils.getColor(AppContextHolder2.getInstance().getContext(), R.color.ui_theme_primary1_color);
    }

    public void applyTabButtonStyle(TabButtonStyle style) {
        if (style == null) {
            return;
        }
        titleView.setText(style.title);
        setContentDescription(style.title);
        setIcons(style.icon, style.selectedIcon);
    }

    public void setTabApp(IHomeTabApp tabApp) {
        this.tabApp = tabApp;
    }

    public void setSubTabApp(IHomeTabApp subTabApp) {
        this.subTabApp = subTabApp;
    }

    public void setTheme(IHomeAppTabTheme theme) {
        this.theme = theme;
    }

    public void select() {
        setSelected(true);
    }

    public void deselect() {
        setSelected(false);
    }

    public void setOnTabAppClickListener(OnTabAppClickListener listener) {
        this.clickListener = listener;
        refreshButtonAction();
    }

    /** Hooks the taps of the button to its app and listener as they are now. */
    public void refreshButtonAction() {
        // Clearing the pending tap stops a tap made before re-hooking from pairing with the next
        // one.
        lastClickTime = 0;
        setOnClickListener(v -> {
            if (clickListener == null || tabApp == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // Example: taps at 1000 and 1250 ms report a click, then a double click, and reset
            // lastClickTime to 0. A third tap at 1400 then reports a plain click. The first tap of
            // every pair is therefore also reported as a click.
            boolean doubleTap = lastClickTime > 0 && now - lastClickTime <= DOUBLE_TAP_MILLIS;
            lastClickTime = doubleTap ? 0 : now;
            if (doubleTap) {
                clickListener.onDoubleClick(tabApp.getAppId());
            } else {
                clickListener.onClick(tabApp.getAppId());
            }
        });
        setOnLongClickListener(v -> {
            if (clickListener == null || tabApp == null) {
                return false;
            }
            // Returning true consumes the long press, so Android does not also deliver a click
            // when the finger lifts.
            clickListener.onLongPress(tabApp.getAppId());
            return true;
        });
    }
}
