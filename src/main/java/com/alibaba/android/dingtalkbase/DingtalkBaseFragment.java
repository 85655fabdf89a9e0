package com.alibaba.android.dingtalkbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;

import java.util.Map;

/**
 * Base of the app's fragments: onCreateView inflates {@link #getLayoutId()} into
 * {@link #mContentView} (also {@link #mRootView}), which subclasses read after calling super.
 * While resumed it counts as a page view under {@link #getPageName()}.
 */
public abstract class DingtalkBaseFragment extends Fragment {
    protected View mContentView;
    protected View mRootView;

    public abstract int getLayoutId();

    /** The view inflated from getLayoutId(), or null before it is made. */
    public View getRootView() {
        return mRootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        mContentView = layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
        mRootView = mContentView;
        return mContentView;
    }

    /** A page view lasts while the fragment is resumed. */
    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> args = getPageArgs();
        DoraemonUT.trackPageEnter(this, getPageName(), args);
        String spm = getPageSpmCnt();
        if (spm != null) {
            DoraemonUT.updatePageSpmCnt(this, spm, args);
        }
    }

    @Override
    public void onPause() {
        DoraemonUT.leavePage(this, getPageName(), getPageArgs());
        super.onPause();
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public String getPageSpmCnt() {
        return null;
    }

    public Map<String, String> getPageArgs() {
        return null;
    }
}
