package com.alibaba.android.dingtalkim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The box a card is shown in inside a message row; its long press can be turned off. */
public class InteractiveCardViewContainer extends LinearLayout {
    private boolean disableLongPress;

    public InteractiveCardViewContainer(Context context) {
        super(context);
    }

    public InteractiveCardViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisbleLongPress(boolean disable) {
        this.disableLongPress = disable;
    }

    @Override
    public boolean performLongClick() {
        return !disableLongPress && super.performLongClick();
    }
}
