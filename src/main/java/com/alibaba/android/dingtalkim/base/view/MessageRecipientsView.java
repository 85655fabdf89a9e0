package com.alibaba.android.dingtalkim.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of recipients a message is being forwarded to. */
public class MessageRecipientsView extends LinearLayout {
    public MessageRecipientsView(Context context) {
        super(context);
    }

    public MessageRecipientsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
