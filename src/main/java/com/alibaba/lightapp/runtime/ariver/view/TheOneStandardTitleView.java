package com.alibaba.lightapp.runtime.ariver.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.copilot.automator.AutomatorSessionUtils;
import com.alibaba.lightapp.runtime.view.GestureDetectorTextView;

import dingtalk.alipay.mobile.h5container.api.H5Page;
import unnamed.H5EventSender;
import unnamed.NavBarController;

/**
 * Base of the title bars of mini-app pages: a back button, a title with its subtitle, an option
 * menu and the "more" and close buttons, in the view a subclass inflates into
 * {@link #mNavBarContentView} and binds to these fields. Clicks on the title and menus are sent to
 * the page ({@link #setH5Page}); back goes back, close closes the page.
 */
public class TheOneStandardTitleView {
    protected Activity mActivity;
    protected ColorDrawable mContentBgView;
    protected NavBarController mController;
    protected View mNavBarContentView;
    protected H5Page mH5Page;
    protected LinearLayout mOptionMenuGroup;
    protected ImageView mOptionMenuImageView;
    protected TextView mOptionMenuTextView;
    protected View mOptionMenuRedDotView;
    protected View mRightDivider;
    protected View mHorizontalLine;
    protected ViewGroup mNavRightGroup;
    protected ViewGroup mMoreAndCloseGroup;
    protected ViewGroup mMoreViewGroup;
    protected TextView mMoreTextView;
    protected ViewGroup mCloseViewGroup;
    protected TextView mCloseView;
    protected ViewGroup mBackViewGroup;
    protected TextView mBackView;
    protected GestureDetectorTextView mTitleTextView;
    protected TextView mSubTitleView;
    protected ViewGroup mTitleWrapperView;

    public Activity getActivity() {
        return mActivity;
    }

    /** The bar's view, to be put at the top of the page. */
    public View getContentView() {
        return mNavBarContentView;
    }

    public void setH5Page(H5Page page) {
        mH5Page = page;
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    /** While the assistant's automation session drives the page, a click only reports its code. */
    protected boolean shouldInterceptClickBehaviour() {
        return AutomatorSessionUtils.isSessionActive();
    }

    /** Tells the page which button (1 back, 2 close, 3 option menu, 4 more) was clicked, and from where. */
    protected void notifyOnClick(String source, int code) {
        JSONObject data = new JSONObject();
        data.put("source", source);
        data.put("code", code);
        H5EventSender.sendEvent(mH5Page, "navBarClick", data);
    }

    protected void optionMenuGroupClick() {
        H5EventSender.sendEvent(mH5Page, "optionMenu", null);
    }

    protected void doMoreViewClick(View view) {
        H5EventSender.sendEvent(mH5Page, "moreMenu", null);
    }

    protected void backClick() {
        mActivity.onBackPressed();
    }

    protected void closeClick() {
        mActivity.finish();
    }

    /** Shows the back button on a page opened over another one, hides it on the first page of the task. */
    protected void setBackViewVisible() {
        if (mActivity.isTaskRoot()) {
            hideBackView();
        } else {
            showBackView();
        }
    }

    /** Applies the debug container's settings to the bar; no debug container runs here. */
    protected void handleDebugContainerConfig() {
    }

    public void showBackView() {
        mBackViewGroup.setVisibility(View.VISIBLE);
    }

    public void hideBackView() {
        mBackViewGroup.setVisibility(View.GONE);
    }

    public void doSwitchToDarkTheme() {
    }

    public void doSwitchToLightTheme() {
    }

    public TextView getMainTitleView() {
        return mTitleTextView;
    }

    public TextView getSubTitleView() {
        return mSubTitleView;
    }

    public String getTitle() {
        return mTitleTextView == null ? "" : mTitleTextView.getText().toString();
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        mSubTitleView.setText(subTitle);
    }

    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void resetTitleColor(int color) {
        mNavBarContentView.setBackgroundColor(color);
    }
}
