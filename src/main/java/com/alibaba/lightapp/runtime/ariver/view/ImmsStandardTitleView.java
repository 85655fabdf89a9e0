/*
 * Builds a navigation bar from an inflated layout that holds two title areas: a left wrapper and a
 * centered wrapper. Showing or hiding the back button switches which area is visible. The
 * constructor runs two setup steps in a fixed order: the first inflates the layout and wires the
 * option menu, and the second looks up every other child view, so it depends on mNavBarContentView
 * from the first. Title text and color go to both title views, while subtitle updates go only to
 * the pair picked by the subPage flag. Theme switches resolve colors under a forced night or day
 * configuration and pass the background color to the hosting activity's status bar.
 */
package com.alibaba.lightapp.runtime.ariver.view;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.lightapp.runtime.ariver.TheOneActivityBase;
import com.alibaba.lightapp.runtime.ariver.utils.TheOneUIUtil;
import com.alibaba.lightapp.runtime.copilot.automator.AutomatorSessionHelper;
import com.alibaba.lightapp.runtime.view.GestureDetectorTextView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import dingtalk.alipay.mobile.nebula.R;

import unnamed.H5EventSender;
import unnamed.LogUtil;
import unnamed.NavBarController;
import unnamed.TextViewUtil;

public class ImmsStandardTitleView extends TheOneStandardTitleView {
    /**
     * Shared hook checked at the start of every named method except the constructor; when
     * AndroidInstantRuntime.support accepts the method's id string, the call is forwarded with the
     * receiver and arguments, and the body below is skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "ImmsStandardTitleView";

    /**
     * Center-area counterparts of the inherited title, subtitle and wrapper views, all taken from
     * the same inflated layout.
     */
    private GestureDetectorTextView mTitleTextViewCenter;
    private TextView mSubTitleViewCenter;
    private ViewGroup mTitleWrapperViewCenter;
    /**
     * True between showBackView and hideBackView; setSubTitle reads it to choose the center pair
     * instead of the left pair.
     */
    private boolean subPage = false;

    /**
     * The two steps must run in this order, because the second one calls findViewById on the
     * content view the first one inflates.
     */
    public ImmsStandardTitleView(Context context) {
        superTheOneBaseTitleView(context);
        superTheOneStandardTitleView();
    }

    private void superTheOneBaseTitleView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1743782454")) {
            ipChange.ipc$dispatch("1743782454", new Object[]{this, context});
            return;
        }
        // A null context also fails this check, since instanceof is false for null, so both cases
        // throw.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("context is null or not instanceof Activity");
        }

        mActivity = (Activity) context;
        // The starting background comes from h5_nav_bar; the theme switch methods later replace
        // both this drawable and the view background.
        mContentBgView = new ColorDrawable(context.getResources().getColor(R.color.h5_nav_bar));
        mController = new NavBarController(this);
        mNavBarContentView = View.inflate(mActivity, com.alibaba.lightapp.runtime.R.layout.miniapp_immsersive_titlebar_layout, null);
        com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(mNavBarContentView, mContentBgView);
        LinearLayout mOptionMenuGroupLayout = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.menu_right_container);
        // Every nav bar click handler here uses the same pattern: when interception is on, it
        // reports a numeric source code instead of acting. The codes are 1 back, 2 close, 3 option
        // menu and 4 more.
        mOptionMenuGroupLayout.setOnClickListener(v -> {
            if (shouldInterceptClickBehaviour()) {
                notifyOnClick(AutomatorSessionHelper.NAV_BAR_CLICK_SOURCE, 3);
                return;
            }
            optionMenuGroupClick();
        });
        mOptionMenuGroup = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.menu_right_item_layout);
        mOptionMenuImageView = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.item_icon);
        mOptionMenuTextView = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.item_text);
        mOptionMenuRedDotView = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.menu_red_dot);
    }

    private void superTheOneStandardTitleView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1598180546")) {
            ipChange.ipc$dispatch("-1598180546", new Object[]{this});
            return;
        }
        mRightDivider = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.right_divider);
        mHorizontalLine = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.horizontal_line);
        mNavRightGroup = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.right_layout);
        mMoreAndCloseGroup = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.more_and_close_layout);
        mMoreViewGroup = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.more_layout);
        mMoreTextView = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.more_text);
        mCloseViewGroup = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.close_layout);
        mCloseView = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.close_text);
        mBackViewGroup = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.back_layout);
        mBackView = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.back_icon);
        mTitleTextView = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.title_bar_name);
        mSubTitleView = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.sub_title);
        // Both title pairs send the same event names, so the page gets identical events whichever
        // wrapper is showing.
        mTitleTextView.setOnClickListener(v -> H5EventSender.sendEvent(mH5Page, "titleClick", null));
        mSubTitleView.setOnClickListener(v -> H5EventSender.sendEvent(mH5Page, "navSubTitleClick", null));
        // Subtitles start hidden and appear only once setSubTitle receives non-empty text.
        mSubTitleView.setVisibility(View.GONE);
        mTitleTextView.enableGestureDetector();
        mTitleWrapperView = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.title_wrapper_view);

        mTitleTextViewCenter = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.title_bar_name_center);
        mSubTitleViewCenter = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.sub_title_center);
        mTitleTextViewCenter.setOnClickListener(v -> H5EventSender.sendEvent(mH5Page, "titleClick", null));
        mSubTitleViewCenter.setOnClickListener(v -> H5EventSender.sendEvent(mH5Page, "navSubTitleClick", null));
        mSubTitleViewCenter.setVisibility(View.GONE);
        mTitleTextViewCenter.enableGestureDetector();
        mTitleWrapperViewCenter = mNavBarContentView.findViewById(com.alibaba.lightapp.runtime.R.id.title_wrapper_view_center);

        // Only the left wrapper gets the animated layout transition; changes inside the center
        // wrapper are not animated.
        LayoutTransition mLayoutTransition = new LayoutTransition();
        mTitleWrapperView.setLayoutTransition(mLayoutTransition);
        mMoreViewGroup.setOnClickListener(v -> {
            if (shouldInterceptClickBehaviour()) {
                notifyOnClick(AutomatorSessionHelper.NAV_BAR_CLICK_SOURCE, 4);
                return;
            }
            doMoreViewClick(v);
        });
        mBackViewGroup.setOnClickListener(v -> {
            if (shouldInterceptClickBehaviour()) {
                notifyOnClick(AutomatorSessionHelper.NAV_BAR_CLICK_SOURCE, 1);
                return;
            }
            backClick();
        });
        mCloseViewGroup.setOnClickListener(v -> {
            if (shouldInterceptClickBehaviour()) {
                notifyOnClick(AutomatorSessionHelper.NAV_BAR_CLICK_SOURCE, 2);
                return;
            }
            closeClick();
        });
        // These inherited calls run only after every view field above has been assigned.
        setBackViewVisible();
        handleDebugContainerConfig();
    }

    @Override
    public void doSwitchToDarkTheme() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1671586595")) {
            ipChange.ipc$dispatch("1671586595", new Object[]{this});
            return;
        }
        // The activity's configuration is copied so that editing uiMode does not change the
        // activity itself. Clearing the night mask (0x30) and OR-ing UI_MODE_NIGHT_YES (0x20)
        // turns, for example, 0x11 into 0x21 and leaves the type bits as they are.
        Configuration config = new Configuration(getActivity().getResources().getConfiguration());
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_YES;
        Context newContext = getActivity().createConfigurationContext(config);
        // The resource name is the same one the light theme uses; the night configuration lets a
        // night-qualified value be chosen when one exists.
        mContentBgView = new ColorDrawable(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_bg_z1_color));
        com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackgroundDrawable(mNavBarContentView, mContentBgView);
        // Every text element gets the night variant of the level-1 color so that text stays
        // readable on the dark background.
        mTitleTextView.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color_night));
        mTitleTextViewCenter.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color_night));
        mMoreTextView.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color_night));
        mOptionMenuTextView.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color_night));
        mBackView.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color_night));
        mCloseView.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color_night));
        // The divider uses the light line color in both themes.
        mRightDivider.setBackgroundColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_line_light_color));
        ((TheOneActivityBase) mActivity).setImmersiveStatusBarBackgroundColor(mContentBgView.getColor());
    }

    @Override
    public void doSwitchToLightTheme() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2083395553")) {
            ipChange.ipc$dispatch("2083395553", new Object[]{this});
            return;
        }
        // Mirrors the dark switch with UI_MODE_NIGHT_NO (0x10), so a uiMode of 0x21 becomes 0x11.
        Configuration config = new Configuration(getActivity().getResources().getConfiguration());
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_NO;
        Context newContext = getActivity().createConfigurationContext(config);
        mContentBgView = new ColorDrawable(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_bg_z1_color));
        com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackgroundDrawable(mNavBarContentView, mContentBgView);
        mTitleTextView.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color));
        mTitleTextViewCenter.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color));
        mMoreTextView.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color));
        mOptionMenuTextView.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color));
        mBackView.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color));
        mCloseView.setTextColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_level1_base_color));
        mRightDivider.setBackgroundColor(ContextCompat.getColor(newContext, com.alibaba.lightapp.runtime.R.color.ui_common_line_light_color));
        ((TheOneActivityBase) mActivity).setImmersiveStatusBarBackgroundColor(mContentBgView.getColor());
    }

    @Override
    public TextView getMainTitleView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "368527860")) {
            return (TextView)ipChange.ipc$dispatch("368527860", new Object[]{this});
        }

        // Prefers the left title, then the center title, and falls back to the left one when
        // neither is visible. The check reads each title view's own visibility; showBackView and
        // hideBackView change the wrappers, not these views.
        if (mTitleTextView != null && mTitleTextView.getVisibility() == View.VISIBLE) {
            return mTitleTextView;
        }

        if (mTitleTextViewCenter != null && mTitleTextViewCenter.getVisibility() == View.VISIBLE) {
            return mTitleTextViewCenter;
        }

        return mTitleTextView;
    }

    @Override
    public void resetTitleColor(int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "498960449")) {
            ipChange.ipc$dispatch("498960449", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        try {
            // The theme is picked from the color's lightness, so text and controls contrast with
            // it. It runs first because both theme methods set their own background drawable,
            // which the explicit color below then replaces.
            if (TheOneUIUtil.isLightColor(color)) {
                doSwitchToLightTheme();
            } else {
                doSwitchToDarkTheme();
            }
            if (mNavBarContentView != null) {
                mNavBarContentView.setBackgroundColor(color);
            }
        } catch (Exception e) {
            LogUtil.logError(getTag(), "setBackgroundColor", "error ", e.getMessage());
        }
    }

    @Override
    public void setSubTitle(String subTitle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1127009260")) {
            ipChange.ipc$dispatch("1127009260", new Object[]{this, subTitle});
            return;
        }

        // The left pair is the default; subPage redirects the update to the center pair, which is
        // the one visible while the back button is shown.
        TextView subtitleView = mSubTitleView;
        TextView titleView = mTitleTextView;
        if (subPage) {
            subtitleView = mSubTitleViewCenter;
            titleView = mTitleTextViewCenter;
        }

        if (subtitleView != null) {
            // Null and empty input both count as no subtitle. For "" the view is cleared and
            // hidden and the title grows to 20; for "Details" the subtitle is shown and the title
            // shrinks to 17 to make room.
            boolean isEnable = !TextUtils.isEmpty(subTitle);
            subtitleView.setText(isEnable ? subTitle : "");
            subtitleView.setVisibility(isEnable ? View.VISIBLE : View.GONE);
            if (titleView != null) {
                titleView.setTextSize(isEnable ? 17.0F : 20.0F);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1253794334")) {
            ipChange.ipc$dispatch("-1253794334", new Object[]{this, title});
            return;
        }
        // Both titles are written so that switching wrappers never reveals stale text.
        TextViewUtil.setText(mTitleTextView, title, TAG);
        TextViewUtil.setText(mTitleTextViewCenter, title, TAG);
    }

    @Override
    public void setTitleTextColor(int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1189079001")) {
            ipChange.ipc$dispatch("-1189079001", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        // Each view is null-checked separately, so a layout missing one of them still colors the
        // other.
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }

        if (mTitleTextViewCenter != null) {
            mTitleTextViewCenter.setTextColor(color);
        }
    }

    @Override
    public void showBackView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2060008837")) {
            ipChange.ipc$dispatch("2060008837", new Object[]{this});
            return;
        }

        // The superclass behavior runs first, then this class marks the sub-page state and shows
        // the center area in place of the left one. A subtitle already set on the left pair is not
        // copied to the center pair.
        super.showBackView();
        subPage = true;
        mTitleWrapperViewCenter.setVisibility(View.VISIBLE);
        mTitleWrapperView.setVisibility(View.GONE);
    }

    @Override
    public TextView getSubTitleView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-33977539")) {
            return (TextView)ipChange.ipc$dispatch("-33977539", new Object[]{this});
        }

        // Uses the same order as getMainTitleView: a visible left subtitle, then a visible center
        // one, and otherwise the left one even when hidden.
        if (mSubTitleView != null && mSubTitleView.getVisibility() == View.VISIBLE) {
            return mSubTitleView;
        }

        if (mSubTitleViewCenter != null && mSubTitleViewCenter.getVisibility() == View.VISIBLE) {
            return mSubTitleViewCenter;
        }

        return mSubTitleView;
    }

    @Override
    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1403208980")) {
            return (String)ipChange.ipc$dispatch("1403208980", new Object[]{this});
        }

        // Returns "" only when the left title view is null and neither title is visible.
        if (mTitleTextView != null && mTitleTextView.getVisibility() == View.VISIBLE) {
            return mTitleTextView.getText().toString();
        }

        if (mTitleTextViewCenter != null && mTitleTextViewCenter.getVisibility() == View.VISIBLE) {
            return mTitleTextViewCenter.getText().toString();
        }

        return mTitleTextView != null ? mTitleTextView.getText().toString() : "";
    }

    @Override
    public void hideBackView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1239773664")) {
            ipChange.ipc$dispatch("-1239773664", new Object[]{this});
            return;
        }

        // Reverses showBackView: clears the flag so subtitle updates go back to the left pair,
        // then shows the left area again.
        super.hideBackView();
        subPage = false;
        mTitleWrapperViewCenter.setVisibility(View.GONE);
        mTitleWrapperView.setVisibility(View.VISIBLE);
    }
}
