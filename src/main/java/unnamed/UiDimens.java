/*
 * Converts fixed dp and sp sizes to pixels once, when the class loads, using the system display
 * metrics. Three private helpers do the work: one gives rounded whole pixels, one gives exact
 * float pixels, and one scales by font size. Every public field is computed by one of them, except
 * the single R.dimen id.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.alibaba.android.rimet.R;

/**
 * Pixel sizes that the views use where no dimension resource stands, worked out once from the
 * screen density (sp sizes from the font scale), and the one dimension resource read through
 * this class.
 */
public final class UiDimens {
    private UiDimens() {
    }

    /**
     * Must stay declared above every field that calls dp, dpF or sp, because static fields run in
     * text order. Moved lower, it would still be null when those calls run. These are system-wide
     * metrics read once, so a later font-scale change is not picked up.
     */
    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    private static int dp(float dp) {
        // Rounds to whole pixels but never returns less than 1, so hairlines stay visible. At
        // density 1.0, dp(0.5f) rounds 0.5 to 1; at density 3.0 it rounds 1.5 to 2.
        return Math.max(1, Math.round(dp * METRICS.density));
    }

    private static float dpF(float dp) {
        // No rounding and no lower bound, so lineWidth at density 3.0 is 1.5 px.
        return dp * METRICS.density;
    }

    private static float sp(float sp) {
        // scaledDensity is density times the user's font scale. At density 3.0 and font scale 1.15
        // it is 3.45, so sp(16) gives 55.2 px.
        return sp * METRICS.scaledDensity;
    }

    /**
     * This is a resource id, not pixels; resolve it through Resources to get a size.
     */
    public static final int dp17 = R.dimen.dp17;

    // session tabs
    public static final int SELECTED_TAB_HEIGHT = dp(3);
    public static final int TAB_FIRST_LEFT = dp(16);
    public static final int TAB_ITEM_SPACING = dp(8);
    public static final int TAB_LAST_RIGHT = dp(16);
    public static final int TAB_VERTICAL_PADDING = dp(8);

    // icons and avatars
    public static final float CONTENT_SIZE = dpF(8);
    /**
     * Clamped by dp, so it is at least 1 px even on low-density screens.
     */
    public static final int DP_PX_05 = dp(0.5f);
    public static final int ICON_SIZE = dp(24);
    public static final int iconSize = dp(16);
    public static final int iconTextPadding = dp(4);
    public static final float arrowIconSize = dpF(16);
    public static final float defaultCornerRadius = dpF(12);
    public static final int defaultIconPadding = dp(4);
    public static final float defaultRoundRadius = dpF(8);
    public static final float defaultTextSize = sp(16);
    public static final float textBaselineOffset = dpF(1);
    public static final int drawableSize = dp(40);
    /**
     * Rounds the float sp result for int callers: sp(14) at scaledDensity 3.45 is 48.3, stored as
     * 48.
     */
    public static final int drawableTextSize = Math.round(sp(14));
    public static final int logoSize = dp(48);
    public static final int logoTextSize = Math.round(sp(16));
    public static final int mediumSize = dp(40);
    public static final float avatarTextSize = sp(14);
    public static final float actionTextSize = sp(14);

    // chat bubbles and cards
    public static final int bubblePadding = dp(4);
    public static final int cardPadding = dp(4);
    public static final float cardRadius = dpF(12);
    public static final float cardCornerRadius = dpF(8);
    public static final int contentPadding = dp(12);
    public static final float cornerRadius = dpF(8);
    public static final int padding = dp(4);
    public static final int paddingBottom = dp(4);
    public static final int paddingEnd = dp(8);
    public static final int paddingRight = dp(8);
    public static final int durationPaddingBottom = dp(6);
    public static final int durationPaddingEnd = dp(8);
    public static final int videoPaddingBottom = dp(4);
    public static final int videoPaddingRight = dp(8);
    public static final int quotePadding = dp(8);
    public static final int timeStatusPadding = dp(8);
    public static final int anchorPadding = dp(4);
    public static final int sideMargin = dp(16);

    // lists, panels and popups
    public static final int defaultMargin = dp(16);
    public static final int defaultTopMargin = dp(8);
    public static final int infoTopMargin = dp(8);
    public static final int stripeMargin = dp(4);
    public static final int dialogHorizontalMargin = dp(32);
    public static final int horizontalMargin = dp(24);
    public static final int verticalMargin = dp(48);
    public static final int horizontalPadding = dp(16);
    public static final int paddingHorizontal = dp(12);
    public static final int paddingVertical = dp(8);
    public static final int panelPadding = dp(8);
    public static final int popupOffsetX = dp(12);
    public static final float lineWidth = dpF(0.5f);
    public static final float listItemHeight = dpF(56);
    /**
     * An int through dp, unlike the float corner radii made by dpF above.
     */
    public static final int headerCornerRadius = dp(16);
    public static final int sidePadding = dp(16);
    public static final int topPadding = dp(8);
    public static final int smallPadding = dp(4);
    public static final int smallSpacing = dp(4);
    public static final int topSpacing = dp(12);
    public static final int unitSpacing = dp(8);
    public static final int titleBarHeight = dp(44);
    public static final int refreshDistance = dp(64);
    public static final int refreshStartOffset = dp(8);
    public static final float indicatorOffset = dpF(4);
    public static final int editTextMarginLeft = dp(12);
    public static final int operationPaddingLeft = dp(8);
    public static final int textPaddingLeft = dp(12);

    // tabs, indicators and items
    public static final int indicatorDefaultWidth = dp(16);
    public static final int indicatorHalfWidth = dp(8);
    public static final int indicatorHeight = dp(2);
    public static final int indicatorSpacing = dp(2);
    public static final int itemHorizontalPadding = dp(8);
    public static final int itemVerticalPadding = dp(4);
    public static final int itemOverlap = dp(8);
    public static final int itemPadding = dp(12);
    public static final int itemSpacing = dp(8);
    public static final int itemSpacingExtra = dp(4);
    public static final int baseInset = dp(16);
    public static final float insetDelta = dpF(4);
    public static final int thirdPartyTopMargin = dp(24);
    public static final int seekBarDragHeight = dp(8);
    /**
     * Half of seekBarDragHeight at any density, give or take one pixel of rounding.
     */
    public static final int seekBarHighlightHeight = dp(4);
}
