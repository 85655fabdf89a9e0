package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;

/**
 * What a UI-kit dialog shows: its title and message, and the context it is built in.
 */
public class CommonDialogParams {
    public Context context;
    public CharSequence title;
    public CharSequence message;

    public CommonDialogParams(Context context) {
        this.context = context;
    }
}
