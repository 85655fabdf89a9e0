/*
 * Variant of the tab seat theme that only enlarges the icon and moves it lower, inheriting
 * caption, large icon and red dot sizes from TabSeatAppButtonTheme.
 */
package com.alibaba.android.rimet.tab.widgetv2.custom.theme;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ToastUtils;

public class AiButtonTheme extends TabSeatAppButtonTheme {
    private static transient IpChange $ipChange;

    public AiButtonTheme(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getIconSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1611068196")) {
            return (Integer) change.ipc$dispatch("1611068196", new Object[]{this});
        }
        // dp2px of 32 with this context, against 24 in the parent theme.
        return ToastUtils.dp2px(getContext(), 32.0f);
    }

    @Override
    public int getIconMarginTop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "117744644")) {
            return (Integer) change.ipc$dispatch("117744644", new Object[]{this});
        }
        // Uses 12 here, against the parent's 10.
        return ToastUtils.dp2px(getContext(), 12.0f);
    }
}
