package com.alibaba.android.search.fragment;

/**
 * The older result page of apps (tab 210).
 */
public class LightAppDetailSearchFragment extends BaseDetailSearchFragment {

    @Override
    protected int getDefaultTabId() {
        return 210;
    }
}
