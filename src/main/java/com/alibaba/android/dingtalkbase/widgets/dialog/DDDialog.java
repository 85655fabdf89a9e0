package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.app.Dialog;
import android.content.Context;

/** The app's dialog base, in the given theme. */
public class DDDialog extends Dialog {
    public DDDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
