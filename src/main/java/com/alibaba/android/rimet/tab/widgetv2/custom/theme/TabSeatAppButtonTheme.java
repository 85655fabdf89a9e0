/*
 * Default metrics for a tab seat app button: icon size and top margin, caption size and offset,
 * large icon size and red dot text size, each a constant run through dp2px with the stored
 * context. Subclasses such as AiButtonTheme replace single getters, so a change here also reaches
 * every value they inherit. Each getter first asks AndroidInstantRuntime whether $ipChange
 * supports that method's key and, if so, returns the forwarded result instead of computing its
 * own.
 */
package com.alibaba.android.rimet.tab.widgetv2.custom.theme;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ToastUtils;

public class TabSeatAppButtonTheme implements TabAppButtonTheme {
    private static transient IpChange $ipChange;

    @NonNull
    public final Context context;

    public TabSeatAppButtonTheme(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Not final, unlike the one in MoreSeatAppButtonTheme, and every getter reads the context
     * through it, so a subclass overriding it changes all sizes at once.
     */
    public Context getContext() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1030672345")) {
            return (Context) change.ipc$dispatch("-1030672345", new Object[]{this});
        }
        return this.context;
    }

    @Override
    public int getIconSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-833306779")) {
            return (Integer) change.ipc$dispatch("-833306779", new Object[]{this});
        }
        // The base icon size of 24; AiButtonTheme raises it to 32 and the more seat theme lowers
        // it to 22.
        return ToastUtils.dp2px(getContext(), 24.0f);
    }

    @Override
    public int getIconMarginTop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "207706211")) {
            return (Integer) change.ipc$dispatch("207706211", new Object[]{this});
        }
        return ToastUtils.dp2px(getContext(), 10.0f);
    }

    @Override
    public int getTextSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1033223119")) {
            return (Integer) change.ipc$dispatch("-1033223119", new Object[]{this});
        }
        return ToastUtils.dp2px(getContext(), 10.0f);
    }

    @Override
    public int getTextMarginIconTop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "372173552")) {
            return (Integer) change.ipc$dispatch("372173552", new Object[]{this});
        }
        return ToastUtils.dp2px(getContext(), 26.0f);
    }

    @Override
    public int getLargeIconSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-906343716")) {
            return (Integer) change.ipc$dispatch("-906343716", new Object[]{this});
        }
        // AiButtonTheme does not override this value, so its 32 icon still stays below the 40
        // large size.
        return ToastUtils.dp2px(getContext(), 40.0f);
    }

    @Override
    public int getRedDotTextSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-216349479")) {
            return (Integer) change.ipc$dispatch("-216349479", new Object[]{this});
        }
        // The default red dot text size of 10, which the more seat theme lowers to 9.
        return ToastUtils.dp2px(getContext(), 10.0f);
    }
}
