package com.alibaba.android.search.template.fragment;

/**
 * The message tab's results (tab 203, or the tab in the arguments).
 */
public class MsgSearchTabSectionListFragment extends SearchTabSectionListFragment {

    @Override
    protected int getDefaultTabId() {
        return 203;
    }
}
