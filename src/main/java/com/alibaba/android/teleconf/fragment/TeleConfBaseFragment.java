package com.alibaba.android.teleconf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

/**
 * Base of the conference record pages: the view inflated from getLayoutId() is kept in
 * {@link #rootView}, which subclasses read after calling super.onCreateView.
 */
public abstract class TeleConfBaseFragment extends DingtalkBaseFragment {
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
}
