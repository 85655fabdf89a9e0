package com.alibaba.android.rimet.tab.widgetv2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The area of the home screen that shows the selected tab app's page.
 */
public class HomeAppContainerView extends FrameLayout {
    public HomeAppContainerView(Context context) {
        this(context, null);
    }

    public HomeAppContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAppContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether several fingers may drag different children at once (touches are split among them). */
    public void setEnableMultiDrag(boolean enable) {
        setMotionEventSplittingEnabled(enable);
    }

    /** Brings the page back in full before it is shown again. */
    public void prepareForShow() {
        setVisibility(VISIBLE);
        setAlpha(1f);
    }
}
