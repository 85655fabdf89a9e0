/*
 * Home app button for the more seat whose theme returns fixed dp sizes: 24 for the icon, 12 for
 * the icon's top margin, 45 for the large icon, 10 for text, 28 for the text margin from the icon
 * top, and 10 for badge text. getAppButtonTheme creates this theme on its first call and returns
 * the same instance afterwards. Each size is converted through ToastUtils.dp2px with the button's
 * context every time it is read, rather than being stored.
 */
package com.alibaba.android.rimet.tab.widgetv2.custom.views;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.rimet.tab.widgetv2.HomeAppButton;
import com.alibaba.android.rimet.tab.widgetv2.custom.theme.TabAppButtonTheme;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ToastUtils;

public class MoreSeatAppButton extends HomeAppButton {
    private static transient IpChange $ipChange;
    /**
     * Null until getAppButtonTheme first runs; because the field is public, a theme assigned from
     * outside is returned as is.
     */
    public TabAppButtonTheme theme;

    public MoreSeatAppButton(Context context) {
        super(context);
    }

    public MoreSeatAppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreSeatAppButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public TabAppButtonTheme getAppButtonTheme() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1199628356")) {
            return (TabAppButtonTheme) ipChange.ipc$dispatch("1199628356", new Object[]{this});
        }
        // The theme is created lazily on first request, and the null check means it is built at
        // most once while the field stays set.
        if (this.theme == null) {
            // An anonymous inner class, so every size method reaches the enclosing button's
            // context through MoreSeatAppButton.this.
            this.theme = new TabAppButtonTheme() {
                private static transient IpChange $ipChange;

                @Override
                public int getIconSize() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-291198208")) {
                        return (int) ipChange.ipc$dispatch("-291198208", new Object[]{this});
                    }
                    // Converted on each call, with the context current at that moment, instead of
                    // being cached.
                    return ToastUtils.dp2px(MoreSeatAppButton.this.getContext(), 24.0F);
                }

                @Override
                public int getIconMarginTop() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-791972440")) {
                        return (int) ipChange.ipc$dispatch("-791972440", new Object[]{this});
                    }
                    return ToastUtils.dp2px(MoreSeatAppButton.this.getContext(), 12.0F);
                }

                @Override
                public int getLargeIconSize() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1906022367")) {
                        return (int) ipChange.ipc$dispatch("-1906022367", new Object[]{this});
                    }
                    return ToastUtils.dp2px(MoreSeatAppButton.this.getContext(), 45.0F);
                }

                @Override
                public int getTextSize() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-491114548")) {
                        return (int) ipChange.ipc$dispatch("-491114548", new Object[]{this});
                    }
                    // The label text and the badge text both use 10dp.
                    return ToastUtils.dp2px(MoreSeatAppButton.this.getContext(), 10.0F);
                }

                @Override
                public int getTextMarginIconTop() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "839835061")) {
                        return (int) ipChange.ipc$dispatch("839835061", new Object[]{this});
                    }
                    return ToastUtils.dp2px(MoreSeatAppButton.this.getContext(), 28.0F);
                }

                @Override
                public int getRedDotTextSize() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1141616588")) {
                        return (int) ipChange.ipc$dispatch("-1141616588", new Object[]{this});
                    }
                    return ToastUtils.dp2px(MoreSeatAppButton.this.getContext(), 10.0F);
                }
            };
        }
        return this.theme;
    }
}
