package com.alibaba.android.dingtalkui.dialog.interfaces;

import android.content.Context;
import android.view.View;

/** Fills a bottom dialog: its content goes into parent. */
public interface IBottomDialog {
    void setupContentView(Context context, View parent);
}
