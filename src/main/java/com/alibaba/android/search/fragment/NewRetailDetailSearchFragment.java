package com.alibaba.android.search.fragment;

/**
 * The older result page of retail members (tab 213).
 */
public class NewRetailDetailSearchFragment extends BaseDetailSearchFragment {

    @Override
    protected int getDefaultTabId() {
        return 213;
    }
}
