package com.alibaba.android.search.fragment;

/**
 * The older result page of DING messages (tab 205).
 */
public class DingDetailSearchFragment extends BaseDetailSearchFragment {

    @Override
    protected int getDefaultTabId() {
        return 205;
    }
}
