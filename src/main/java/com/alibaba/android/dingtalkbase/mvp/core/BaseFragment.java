package com.alibaba.android.dingtalkbase.mvp.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment that inflates the layout it names and, once that is its view, binds its views (they
 * may be looked up through rootView or getView()).
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    public abstract int getLayoutId();

    public abstract void bindViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    public View getRootView() {
        return rootView;
    }

    /** Whether the fragment is still attached and may touch its views. */
    public boolean isActive() {
        return isAdded();
    }
}
