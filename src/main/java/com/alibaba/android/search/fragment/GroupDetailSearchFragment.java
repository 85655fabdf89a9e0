package com.alibaba.android.search.fragment;

/**
 * The older result page of groups (tab 202).
 */
public class GroupDetailSearchFragment extends BaseDetailSearchFragment {

    @Override
    protected int getDefaultTabId() {
        return 202;
    }
}
