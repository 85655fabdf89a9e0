package com.alibaba.android.user.settings.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

/**
 * A page with its own tool bar: {@link #rootView} is the inflated page, and the status bar takes
 * the bar's colour ({@link #statusBarColor}, 0 when the bar has none).
 */
public abstract class ThemeToolbarFragment extends DingtalkBaseFragment {
    protected View rootView;
    protected int statusBarColor;

    public abstract int getBarTitleViewId();

    public abstract int getBarLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        View bar = rootView == null ? null : rootView.findViewById(getBarLayoutId());
        statusBarColor = bar != null && bar.getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) bar.getBackground()).getColor() : 0;
        return rootView;
    }
}
