package com.alibaba.android.dingtalkbase;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkui.activity.BaseUIActivity;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's screens: a loading dialog that the screen and its helpers show and dismiss,
 * a bag of properties that the parts of one screen share, and the page's name, spm and arguments
 * for page tracking, reported while the screen is in front.
 */
public class DingtalkBaseActivity extends BaseUIActivity {
    private final Map<String, Object> mProperties = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDelayedLoading = this::showPendingLoadingDialog;
    private DDProgressDialog mLoadingDialog;
    private CharSequence mPendingLoadingMessage;
    private boolean mUseBaseUt = true;

    // Loading dialog

    public void showLoadingDialog() {
        showLoadingDialog(null, false);
    }

    public void showLoadingDialog(int messageRes) {
        showLoadingDialog(getString(messageRes), false);
    }

    public void showLoadingDialog(int messageRes, boolean cancelable) {
        showLoadingDialog(getString(messageRes), cancelable);
    }

    private void showLoadingDialog(CharSequence message, boolean cancelable) {
        mHandler.removeCallbacks(mDelayedLoading);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new DDProgressDialog(this);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /** Shows the loading dialog only if it is not dismissed within {@code delayMillis}. */
    public void showLoadingDialogDelay(long delayMillis) {
        showLoadingDialogDelay(null, delayMillis);
    }

    public void showLoadingDialogDelay(int messageRes, long delayMillis) {
        showLoadingDialogDelay(getString(messageRes), delayMillis);
    }

    private void showLoadingDialogDelay(CharSequence message, long delayMillis) {
        mPendingLoadingMessage = message;
        mHandler.removeCallbacks(mDelayedLoading);
        mHandler.postDelayed(mDelayedLoading, delayMillis);
    }

    private void showPendingLoadingDialog() {
        showLoadingDialog(mPendingLoadingMessage, false);
    }

    /** Whether a tap outside the loading dialog closes it. */
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (mLoadingDialog != null) {
            mLoadingDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void dismissLoadingDialog() {
        mHandler.removeCallbacks(mDelayedLoading);
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** A page view starts each time the screen comes to the front and ends when it leaves it. */
    @Override
    protected void onResume() {
        super.onResume();
        if (mUseBaseUt) {
            trackPageEnter();
        }
    }

    /** This screen as the context its pages start others from. */
    public android.content.Context getContext() {
        return this;
    }

    /**
     * Whether the page view is reported by this base as the screen comes to and leaves the front;
     * a screen that turns it off reports it itself with {@link #trackPageEnter()} and
     * {@link #trackPageLeave()}.
     */
    public void setUseBaseUt(boolean useBaseUt) {
        mUseBaseUt = useBaseUt;
    }

    public void trackPageEnter() {
        Map<String, String> args = getPageArgs();
        DoraemonUT.trackPageEnter(this, getPageName(), args);
        String spm = getPageSpmCnt();
        if (spm != null) {
            DoraemonUT.updatePageSpmCnt(this, spm, args);
        }
    }

    @Override
    protected void onPause() {
        if (mUseBaseUt) {
            trackPageLeave();
        }
        super.onPause();
    }

    public void trackPageLeave() {
        DoraemonUT.leavePage(this, getPageName(), getPageArgs());
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        mLoadingDialog = null;
        super.onDestroy();
    }

    // Properties shared by the parts of this screen

    public Object getProperty(String key) {
        return mProperties.get(key);
    }

    public void setProperty(String key, Object value) {
        mProperties.put(key, value);
    }

    /** The business sub-domain this screen was opened for (intent extra "sub_domain"), or null. */
    public String getBaseSubDomain() {
        return getIntent() == null ? null : getIntent().getStringExtra("sub_domain");
    }

    // Page identity

    public String getActivityName() {
        return getClass().getSimpleName();
    }

    public String getPageName() {
        return getActivityName();
    }

    public String getPageSpmCnt() {
        return null;
    }

    public Map<String, String> getPageArgs() {
        return null;
    }

    /** Shows the status bar's icons dark, for the screen's light background. */
    public void updateSystemUiVisibility() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Whether a shortcut back to the app that opened this screen may float over it. */
    public boolean allowShowThirdAppKnob() {
        return true;
    }
}
