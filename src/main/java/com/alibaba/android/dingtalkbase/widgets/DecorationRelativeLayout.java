package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The frame around a chat avatar that holds its decoration (a ring or badge drawn as background).
 */
public class DecorationRelativeLayout extends RelativeLayout {

    public DecorationRelativeLayout(Context context) {
        super(context);
    }

    public DecorationRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
