package com.alibaba.android.dingtalkbase.mvp.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment that inflates the layout it names and then binds its views.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    public abstract int getLayoutId();

    public abstract void bindViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews();
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    /** Whether the fragment is still attached and may touch its views. */
    public boolean isActive() {
        return isAdded();
    }
}
