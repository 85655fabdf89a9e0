package com.alibaba.android.dingtalkbase.widgets.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkbase.themes.CustomThemeObject;

/**
 * Base of the home screen's headers: a row that builds its own content when it is made, follows
 * the scrolling of the page below it and takes the organisation's theme.
 */
public abstract class AbsXBaseHomeHeader extends LinearLayout {
    private CustomThemeObject lastCustomTheme;

    public AbsXBaseHomeHeader(Context context) {
        this(context, null);
    }

    public AbsXBaseHomeHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsXBaseHomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /** Builds the header's content. */
    public abstract void inflateLayout(Context context);

    /** Told once the header's content is built. */
    public void onViewsCreated() {
    }

    /** Told while the page below scrolls: how far the header collapses (0 to 1), the direction and the offset. */
    public void onScrollChanged(float targetRate, int offsetDirection, int targetOffset) {
    }

    /** Told when the page below stops scrolling. */
    public void onScrollEnd() {
    }

    /** Takes the organisation's theme; true when the header changed its background for it. */
    public boolean applyTheme(CustomThemeObject theme) {
        lastCustomTheme = theme;
        return false;
    }

    /** The theme last given to this header through this base, or null. */
    public CustomThemeObject getLastCustomTheme() {
        return lastCustomTheme;
    }

    /** Shows the header's content again (e.g. after its data changed). */
    public void updateHeaderContent() {
    }

    /** Lets go of what the header listens to; the header is not used again. */
    public void release() {
    }
}
