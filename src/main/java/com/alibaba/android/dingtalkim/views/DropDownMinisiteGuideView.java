package com.alibaba.android.dingtalkim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The guide that shows, while the conversation list is pulled down, that a further pull opens the
 * mini-site panel. It shows past the show threshold, hides past the hide threshold, and its
 * progress is how far between the two the pull has gone.
 */
public class DropDownMinisiteGuideView extends TextView {
    private float showThreshold;
    private float hideThreshold;
    private boolean guideShowing;

    public DropDownMinisiteGuideView(Context context) {
        super(context);
    }

    public DropDownMinisiteGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThresholds(float showThreshold, float hideThreshold) {
        this.showThreshold = showThreshold;
        this.hideThreshold = hideThreshold;
    }

    public float getShowThreshold() {
        return showThreshold;
    }

    public float getHideThreshold() {
        return hideThreshold;
    }

    public boolean isGuideShowing() {
        return guideShowing;
    }

    public void showGuide() {
        guideShowing = true;
        setVisibility(VISIBLE);
        setAlpha(0f);
    }

    public void hideGuide() {
        guideShowing = false;
        setVisibility(GONE);
    }

    /** Fades the guide in as the pull goes from the show to the hide threshold. */
    public void updateProgress(int offset) {
        float range = hideThreshold - showThreshold;
        float progress = range <= 0 ? 1f : (offset - showThreshold) / range;
        setAlpha(Math.max(0f, Math.min(1f, progress)));
    }
}
