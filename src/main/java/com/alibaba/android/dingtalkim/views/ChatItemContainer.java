package com.alibaba.android.dingtalkim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The root of a chat message row. In select mode it takes every touch itself, so that a tap
 * anywhere on the row selects or deselects the message instead of reaching the bubble.
 */
public class ChatItemContainer extends RelativeLayout {

    private boolean selectMode;

    public ChatItemContainer(Context context) {
        super(context);
    }

    public ChatItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return selectMode || super.onInterceptTouchEvent(ev);
    }
}
