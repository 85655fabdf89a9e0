package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.popup;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Rows of the island's list fade in when they come and fade out when they go, quickly; moves and
 * changes animate as usual.
 */
public class FadeInOutAnimator extends DefaultItemAnimator {
    private static final long DURATION = 200L;

    public FadeInOutAnimator() {
        setAddDuration(DURATION);
        setRemoveDuration(DURATION);
    }
}
