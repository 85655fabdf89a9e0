/*
 * Fixed metrics for the "more" seat button, each computed by passing a constant to dp2px with the
 * stored context. The values match TabSeatAppButtonTheme one for one except a smaller icon (22
 * versus 24) and smaller red dot text (9 versus 10). It is not a subclass of that theme, and its
 * getContext is final, so a subclass cannot redirect the sizes to another context. Every getter
 * first asks AndroidInstantRuntime whether $ipChange supports that method's key; if so, it returns
 * the forwarded result and skips its own body.
 */
package com.alibaba.android.rimet.tab.widgetv2.custom.theme;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ToastUtils;

public class MoreSeatAppButtonTheme implements TabAppButtonTheme {
    private static transient IpChange $ipChange;

    @NonNull
    public final Context context;

    public MoreSeatAppButtonTheme(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public final Context getContext() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2054671425")) {
            return (Context) change.ipc$dispatch("-2054671425", new Object[]{this});
        }
        return this.context;
    }

    @Override
    public int getIconSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1474553549")) {
            return (Integer) change.ipc$dispatch("1474553549", new Object[]{this});
        }
        // Icon size is 22 here, two below the 24 of the tab seat theme.
        return ToastUtils.dp2px(getContext(), 22.0f);
    }

    @Override
    public int getIconMarginTop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1655345659")) {
            return (Integer) change.ipc$dispatch("1655345659", new Object[]{this});
        }
        return ToastUtils.dp2px(getContext(), 10.0f);
    }

    @Override
    public int getTextSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1274637209")) {
            return (Integer) change.ipc$dispatch("1274637209", new Object[]{this});
        }
        // Caption size and the caption's offset from the icon top are the same as in the tab seat
        // theme.
        return ToastUtils.dp2px(getContext(), 10.0f);
    }

    @Override
    public int getTextMarginIconTop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1267832968")) {
            return (Integer) change.ipc$dispatch("1267832968", new Object[]{this});
        }
        return ToastUtils.dp2px(getContext(), 26.0f);
    }

    @Override
    public int getLargeIconSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "541295732")) {
            return (Integer) change.ipc$dispatch("541295732", new Object[]{this});
        }
        // The large icon size stays at 40, the same as the tab seat theme, while the normal icon
        // shrinks to 22.
        return ToastUtils.dp2px(getContext(), 40.0f);
    }

    @Override
    public int getRedDotTextSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1710800449")) {
            return (Integer) change.ipc$dispatch("1710800449", new Object[]{this});
        }
        // Red dot text is 9, one below the tab seat theme's 10, to fit the smaller icon.
        return ToastUtils.dp2px(getContext(), 9.0f);
    }
}
