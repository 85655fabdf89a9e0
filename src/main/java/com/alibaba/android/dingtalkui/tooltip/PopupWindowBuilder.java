package com.alibaba.android.dingtalkui.tooltip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The one place the UI kit's popup windows are made: the app sets a proxy at start that makes
 * each window, given the arguments of one of PopupWindow's constructors.
 */
public final class PopupWindowBuilder {
    private static volatile PopupWindowBuilderProxy sProxy;

    private PopupWindowBuilder() {
    }

    public static void setProxy(PopupWindowBuilderProxy proxy) {
        sProxy = proxy;
    }

    /** Makes popup windows; each method takes the arguments of the PopupWindow constructor of its form. */
    public interface PopupWindowBuilderProxy {
        PopupWindow build();

        PopupWindow build(Context context);

        PopupWindow build(Context context, AttributeSet attributeSet);

        PopupWindow build(Context context, AttributeSet attributeSet, int defStyleAttr);

        PopupWindow build(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes);

        PopupWindow build(int width, int height);

        PopupWindow build(View contentView);

        PopupWindow build(View contentView, int width, int height);

        PopupWindow build(View contentView, int width, int height, boolean focusable);
    }
}
