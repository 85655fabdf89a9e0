package com.alibaba.android.search.fragment;

/**
 * The older result page of public groups (tab 207).
 */
public class PublicGroupDetailSearchFragment extends BaseDetailSearchFragment {

    @Override
    protected int getDefaultTabId() {
        return 207;
    }
}
