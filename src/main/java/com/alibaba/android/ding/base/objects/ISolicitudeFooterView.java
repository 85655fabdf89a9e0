package com.alibaba.android.ding.base.objects;

import android.content.Context;
import android.widget.FrameLayout;

/** The footer a list shows under its last row, filled by the module that makes it; it can be refreshed. */
public abstract class ISolicitudeFooterView extends FrameLayout {
    public ISolicitudeFooterView(Context context) {
        super(context);
    }

    public abstract void refresh();
}
