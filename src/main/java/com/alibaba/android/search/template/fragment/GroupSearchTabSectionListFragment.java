package com.alibaba.android.search.template.fragment;

/**
 * The group tab's results (tab 202).
 */
public class GroupSearchTabSectionListFragment extends SearchTabSectionListFragment {

    @Override
    protected int getDefaultTabId() {
        return 202;
    }
}
