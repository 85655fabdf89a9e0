/*
 * Builds the whole row in code in the constructor and then lets callers fill it through setters or
 * reach the child views through getters. The row is a horizontal LinearLayout holding two
 * same-sized icon slots, a vertical content column and a right-aligned action row. Only one icon
 * slot is visible at a time, and the drawable slot is the default. The subtitle, the action title
 * and the arrow show or hide from what their setters receive. The content and action columns split
 * the width left after the icon by their weights, which start at 4 and 1.
 */
package com.alibaba.android.dingtalkbase.dingui.grouplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsView;
import com.alibaba.android.rimet.R;

/**
 * A list row of the business lists: an icon (a drawable or an avatar) on the left, a title with an
 * optional subtitle, and on the right a text, a badge, an icon-font glyph and an arrow. The content
 * and action parts share the row's width by their weights.
 */
public class DtBizListItemView extends LinearLayout {
    /** The icon is a drawable. */
    public static final int ICON_TYPE_DRAWABLE = 2;
    /** The icon is an avatar. */
    public static final int ICON_TYPE_AVATAR = 3;

    /**
     * All of these are created once in the constructor and never reassigned, so each getter hands
     * back the same view that sits in the layout.
     */
    private final ImageView commonImageView;
    private final AvatarImageView avatarImageView;
    private final LinearLayout contentLayout;
    private final TextView titleMain;
    private final TextView subtitle;
    private final LinearLayout actionLayout;
    private final TextView actionTitle;
    private final AdsView adsView;
    private final IconFontTextView rightIcon;
    private final TextView rightArrow;

    public DtBizListItemView(Context context) {
        this(context, null);
    }

    public DtBizListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtBizListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // There is no vertical padding, so the row's height comes from its minimum height and its
        // tallest child.
        int padding = dp(16);
        setPadding(padding, 0, padding, 0);
        // getItemHeight ignores its rank and returns dp(56), so at density 2.0 the minimum height
        // is 112 px.
        setMinimumHeight(Math.round(getItemHeight(0)));

        // Both icon slots are 36dp square with a 12dp right margin, so switching between drawable
        // and avatar does not shift the text.
        int iconSize = dp(36);
        commonImageView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = dp(12);
        addView(commonImageView, iconParams);
        avatarImageView = new AvatarImageView(context);
        LayoutParams avatarParams = new LayoutParams(iconSize, iconSize);
        avatarParams.rightMargin = dp(12);
        addView(avatarImageView, avatarParams);
        // The avatar starts hidden, so the row shows the drawable slot until setIconType asks for
        // the avatar.
        avatarImageView.setVisibility(GONE);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        titleMain = new TextView(context);
        titleMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleMain.setTextColor(getResources().getColor(R.color.ui_common_level1_base_color));
        titleMain.setEllipsize(TextUtils.TruncateAt.END);
        contentLayout.addView(titleMain);
        subtitle = new TextView(context);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subtitle.setTextColor(getResources().getColor(R.color.ui_common_level3_base_color));
        // The subtitle stays hidden until k0 receives non-empty text.
        subtitle.setVisibility(GONE);
        contentLayout.addView(subtitle);
        // A zero width with weight 4 gives this column 4/5 of the width left after the icon while
        // the action row keeps its weight of 1.
        addView(contentLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 4f));

        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(HORIZONTAL);
        // END gravity pushes the action children against the row's right edge inside their share
        // of the width.
        actionLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        actionTitle = new TextView(context);
        actionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionTitle.setTextColor(getResources().getColor(R.color.ui_common_level3_base_color));
        // A single line with an end ellipsis keeps a long action text inside the action column's
        // share.
        actionTitle.setSingleLine();
        actionTitle.setEllipsize(TextUtils.TruncateAt.END);
        actionLayout.addView(actionTitle);
        adsView = new AdsView(context);
        LayoutParams adsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        adsParams.leftMargin = dp(6);
        actionLayout.addView(adsView, adsParams);
        rightIcon = new IconFontTextView(context);
        actionLayout.addView(rightIcon);
        rightArrow = new TextView(context);
        // The arrow is a text glyph and is visible by default until setActionType receives a type
        // other than 2.
        rightArrow.setText("›");
        rightArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rightArrow.setTextColor(getResources().getColor(R.color.ui_common_level3_base_color));
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(6);
        actionLayout.addView(rightArrow, arrowParams);
        addView(actionLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Converts dp to pixels by the screen density and rounds, e.g. dp(16) at density 2.75 is 44.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The row's height in pixels for its size rank. */
    public float getItemHeight(int rank) {
        // Every rank gets the same 56dp height.
        return dp(56);
    }

    public ImageView getCommonImageView() {
        return commonImageView;
    }

    public AvatarImageView getAvatarImageView() {
        return avatarImageView;
    }

    public TextView getTitleMain() {
        return titleMain;
    }

    public AdsView getAdsView() {
        return adsView;
    }

    public TextView getActionTitle() {
        return actionTitle;
    }

    public IconFontTextView getRightIcon() {
        return rightIcon;
    }

    public View getRightArrow() {
        return rightArrow;
    }

    /** Whether the icon is a drawable ({@link #ICON_TYPE_DRAWABLE}) or an avatar ({@link #ICON_TYPE_AVATAR}). */
    public void setIconType(int type) {
        // Any type other than ICON_TYPE_AVATAR, 0 for example, shows the drawable slot, so exactly
        // one slot is visible afterwards.
        commonImageView.setVisibility(type == ICON_TYPE_AVATAR ? GONE : VISIBLE);
        avatarImageView.setVisibility(type == ICON_TYPE_AVATAR ? VISIBLE : GONE);
    }

    public void setIconDrawable(Drawable drawable) {
        // This does not change visibility, so while the avatar type is set the drawable goes to
        // the hidden view.
        commonImageView.setImageDrawable(drawable);
    }

    public void setIcon(Drawable drawable) {
        // The drawable slot is switched visible before the drawable is set, so setIcon always ends
        // with the drawable shown.
        setIconType(ICON_TYPE_DRAWABLE);
        setIconDrawable(drawable);
    }

    public void setTitleText(CharSequence title) {
        titleMain.setText(title);
    }

    public void setActionTitle(CharSequence title) {
        actionTitle.setText(title);
        // Null and "" both count as empty and hide the action text.
        actionTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /** Sets the subtitle under the title; an empty one hides it. */
    public void k0(CharSequence text) {
        subtitle.setText(text);
        subtitle.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The text size of the subtitle: 1 small, 2 medium, else large. */
    public void setSubtitleTextSize(int size) {
        // Any size other than 1 or 2, 0 or 3 for example, gives 14sp.
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size == 1 ? 12 : size == 2 ? 13 : 14);
    }

    /** What the right part shows: 2 shows the arrow, other types hide it. */
    public void setActionType(int type) {
        // Only the arrow depends on the type; the right icon keeps its visibility.
        rightArrow.setVisibility(type == 2 ? VISIBLE : GONE);
    }

    /** The size of the right icon: 1 small, 2 medium, else large. */
    public void setActionIconSize(int size) {
        rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, size == 1 ? 14 : size == 2 ? 16 : 20);
        // Setting a size also makes the right icon visible.
        rightIcon.setVisibility(VISIBLE);
    }

    public float getContentLayoutWeight() {
        // The cast holds because the constructor added contentLayout with
        // LinearLayout.LayoutParams.
        return ((LayoutParams) contentLayout.getLayoutParams()).weight;
    }

    public void setContentLayoutWeight(float weight) {
        LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
        params.weight = weight;
        // Setting the params back requests a new layout; changing the weight field alone would not
        // re-measure the row.
        contentLayout.setLayoutParams(params);
    }

    public float getActionLayoutWeight() {
        return ((LayoutParams) actionLayout.getLayoutParams()).weight;
    }

    public void setActionLayoutWeight(float weight) {
        LayoutParams params = (LayoutParams) actionLayout.getLayoutParams();
        params.weight = weight;
        actionLayout.setLayoutParams(params);
    }
}
