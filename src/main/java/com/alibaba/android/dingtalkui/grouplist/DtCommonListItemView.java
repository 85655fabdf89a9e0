package com.alibaba.android.dingtalkui.grouplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;
import com.alibaba.android.rimet.R;

/**
 * A settings-style row: an optional avatar, a title with a subtitle and a tip, and on the right
 * what the action type asks for: nothing (0), a custom view (1), a value text and an arrow (2),
 * a switch (3) or a check mark (4).
 */
public class DtCommonListItemView extends AbstractDtBaseListItemView {
    public static final int ACTION_NONE = 0;
    public static final int ACTION_CUSTOM = 1;
    public static final int ACTION_TEXT_ARROW = 2;
    public static final int ACTION_SWITCH = 3;
    public static final int ACTION_CHECK = 4;
    public static final int AVATAR_NONE = 0;
    public static final int AVATAR_ICON = 1;
    public static final int AVATAR_DRAWABLE = 2;
    public static final int TITLE_CUSTOM = 1;
    public static final int TITLE_TEXT = 2;
    /** Corner modes of a row in a rounded group: top corners, bottom corners, all, none. */
    public static final int CORNER_TOP = 1;
    public static final int CORNER_BOTTOM = 2;
    public static final int CORNER_ALL = 3;
    public static final int CORNER_NONE = 4;

    private final TextView mTitleMain;
    private final TextView mTitleSub;
    private final TextView mTip;
    private final TextView mActionTitle;
    private final ViewGroup mActionCustom;
    private final DtSwitchView mSwitch;
    private final DtIconFontTextView mRightIcon;
    private final IconFontTextView mRightArrow;
    private final IconFontTextView mAvatarIcon;
    private final ImageView mAvatarImage;
    private final View mAvatarLayout;
    private final ViewGroup mTitleLayout;
    private final View mContentLayout;
    private final View mActionLayout;
    private int mActionType = ACTION_NONE;
    private int mStyle;

    public DtCommonListItemView(Context context) {
        this(context, null);
    }

    public DtCommonListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtCommonListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTitleMain = findViewById(R.id.dt_list_item_title_main);
        mTitleSub = findViewById(R.id.dt_list_item_title_sub);
        mTip = findViewById(R.id.dt_list_item_tip);
        mActionTitle = findViewById(R.id.dt_list_item_action_title);
        mActionCustom = findViewById(R.id.dt_list_item_action_custom);
        mSwitch = findViewById(R.id.dt_list_item_switch);
        mRightIcon = findViewById(R.id.dt_list_item_right_icon);
        mRightArrow = findViewById(R.id.dt_list_item_right_arrow);
        mAvatarIcon = findViewById(R.id.dt_list_item_avatar_icon);
        mAvatarImage = findViewById(R.id.dt_list_item_avatar_image);
        mAvatarLayout = findViewById(R.id.dt_list_item_avatar_layout);
        mTitleLayout = findViewById(R.id.dt_list_item_title_layout);
        mContentLayout = findViewById(R.id.dt_list_item_content_layout);
        mActionLayout = findViewById(R.id.dt_list_item_action_layout);
        setActionType(ACTION_TEXT_ARROW);
        // A layout may give the title as android:text.
        int title = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        if (title != 0) {
            mTitleMain.setText(title);
        }
    }

    // Title

    public void setTitleText(CharSequence text) {
        mTitleMain.setText(text);
    }

    public void k0(CharSequence text) {
        setTitleText(text);
    }

    public TextView getTitleMain() {
        return mTitleMain;
    }

    /** Shows the subtitle under the title, or hides it when empty. */
    public void setSubtitleText(CharSequence text) {
        mTitleSub.setText(text);
        mTitleSub.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setSubTitleText(CharSequence text) {
        setSubtitleText(text);
    }

    public void l0(CharSequence text) {
        setSubtitleText(text);
    }

    public TextView getTitleSub1() {
        return mTitleSub;
    }

    /** 1: small (12sp), 2: medium (14sp), 3: large (16sp). */
    public void setSubtitleTextSize(int level) {
        mTitleSub.setTextSize(TypedValue.COMPLEX_UNIT_SP, level <= 1 ? 12 : level == 2 ? 14 : 16);
    }

    public void setTipText(CharSequence text) {
        mTip.setText(text);
        mTip.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** {@link #TITLE_TEXT} shows the built-in title and subtitle; {@link #TITLE_CUSTOM} a view set later. */
    public void setTitleType(int type) {
        boolean text = type != TITLE_CUSTOM;
        mTitleMain.setVisibility(text ? VISIBLE : GONE);
        if (!text) {
            mTitleSub.setVisibility(GONE);
        }
    }

    /** Replaces the title with {@code view}. */
    public void setCustomTitleView(View view) {
        for (int i = mTitleLayout.getChildCount() - 1; i >= 0; i--) {
            View child = mTitleLayout.getChildAt(i);
            if (child != mTitleMain && child != mTitleSub && child.getId() != R.id.dt_list_item_red_bubble) {
                mTitleLayout.removeViewAt(i);
            }
        }
        mTitleMain.setVisibility(GONE);
        mTitleSub.setVisibility(GONE);
        if (view != null) {
            mTitleLayout.addView(view);
        }
    }

    /** Replaces the title with the layout {@code layoutRes}; returns the inflated view. */
    public View setTitleLayout(int layoutRes) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, mTitleLayout, false);
        setCustomTitleView(view);
        return view;
    }

    // Avatar

    /** {@link #AVATAR_ICON} shows an icon glyph, {@link #AVATAR_DRAWABLE} an image, 0 nothing. */
    public void setAvatarType(int type) {
        mAvatarLayout.setVisibility(type == AVATAR_NONE ? GONE : VISIBLE);
        mAvatarIcon.setVisibility(type == AVATAR_ICON ? VISIBLE : GONE);
        mAvatarImage.setVisibility(type == AVATAR_DRAWABLE ? VISIBLE : GONE);
    }

    public IconFontTextView getIftAvatarView() {
        return mAvatarIcon;
    }

    public void setAvatarDrawable(Drawable drawable) {
        mAvatarImage.setImageDrawable(drawable);
    }

    // Action side

    public void setActionType(int type) {
        mActionType = type;
        mActionTitle.setVisibility(type == ACTION_TEXT_ARROW ? VISIBLE : GONE);
        mRightArrow.setVisibility(type == ACTION_TEXT_ARROW ? VISIBLE : GONE);
        mActionCustom.setVisibility(type == ACTION_CUSTOM ? VISIBLE : GONE);
        mSwitch.setVisibility(type == ACTION_SWITCH ? VISIBLE : GONE);
        mRightIcon.setVisibility(type == ACTION_CHECK ? VISIBLE : GONE);
    }

    public int getActionType() {
        return mActionType;
    }

    public void setActionTitle(CharSequence text) {
        mActionTitle.setText(text);
        mActionTitle.setVisibility(VISIBLE);
    }

    public TextView getActionTitle() {
        return mActionTitle;
    }

    /** Puts {@code view} on the right, in place of the value text. */
    public void setCustomActionView(View view) {
        mActionCustom.removeAllViews();
        if (view != null) {
            mActionCustom.addView(view);
        }
        mActionCustom.setVisibility(view == null ? GONE : VISIBLE);
    }

    /** Adds {@code view} on the right, after any added before. */
    public void addActionView(View view) {
        mActionCustom.addView(view);
        mActionCustom.setVisibility(VISIBLE);
    }

    /** The row's switch; asking for it makes this a switch row. */
    public DtSwitchView getSwitch() {
        if (mActionType != ACTION_SWITCH) {
            setActionType(ACTION_SWITCH);
        }
        return mSwitch;
    }

    public DtIconFontTextView getRightIcon() {
        return mRightIcon;
    }

    public IconFontTextView getRightArrow() {
        return mRightArrow;
    }

    /** The red badge beside the title, hidden until shown. */
    public DtRedView getRedBubble() {
        return findViewById(R.id.dt_list_item_red_bubble);
    }

    public View getEndDivider() {
        return findViewById(R.id.dt_list_item_end_divider);
    }

    /** How the row's width is shared: the title column against the action column. */
    public void setContentLayoutWeight(float weight) {
        setWeight(mContentLayout, weight);
    }

    public void setActionLayoutWeight(float weight) {
        setWeight(mActionLayout, weight);
    }

    private static void setWeight(View view, float weight) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.weight = weight;
        lp.width = weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);
    }

    // Look

    public void setMinHeight(int minHeight) {
        findViewById(R.id.dt_list_item_row).setMinimumHeight(minHeight);
    }

    /** Style of the row: 2 is a selectable row with a check mark for the chosen one. */
    public void g0(int style) {
        mStyle = style;
        if (style == 2) {
            setActionType(ACTION_NONE);
        }
    }

    /** Rounds the row's background for its place in a group (see the CORNER_ constants). */
    public void setCornerMode(int mode) {
        float r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        float top = mode == CORNER_TOP || mode == CORNER_ALL ? r : 0;
        float bottom = mode == CORNER_BOTTOM || mode == CORNER_ALL ? r : 0;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        setBackground(bg);
    }
}
