package com.alibaba.android.search.template.fragment;

/**
 * The all tab's results: every entry of the search index that contains the keyword. It always
 * searches.
 */
public class AllTabStreamingSectionListFragment extends SearchTabSectionListFragment {

    @Override
    public boolean isSearchEnabled() {
        return true;
    }

    @Override
    public int getTabId() {
        return TAB_ALL;
    }
}
