package com.alibaba.android.dingtalkim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of actions under a file or link card in a chat. */
public class MsgItemOperationsViewV2 extends LinearLayout {

    public MsgItemOperationsViewV2(Context context) {
        super(context);
    }

    public MsgItemOperationsViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
