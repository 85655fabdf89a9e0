package com.alibaba.android.search.fragment;

/**
 * The older result page of files in spaces (tab 209).
 */
public class SpaceDetailSearchFragment extends BaseDetailSearchFragment {

    @Override
    protected int getDefaultTabId() {
        return 209;
    }
}
