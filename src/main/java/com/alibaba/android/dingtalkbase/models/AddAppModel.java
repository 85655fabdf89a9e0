package com.alibaba.android.dingtalkbase.models;

import android.content.Context;
import android.view.View;

/** An entry of the chat page's "add" panel: its icon, title, red dot and what a tap does. */
public class AddAppModel {
    public final String title;
    public final int iconRes;
    public final boolean showRedDot;
    public final View.OnClickListener listener;
    public final String appId;

    public AddAppModel(Context context, int iconRes, int titleRes, boolean showRedDot,
            View.OnClickListener listener, String appId) {
        this.iconRes = iconRes;
        this.title = context.getString(titleRes);
        this.showRedDot = showRedDot;
        this.listener = listener;
        this.appId = appId;
    }
}
