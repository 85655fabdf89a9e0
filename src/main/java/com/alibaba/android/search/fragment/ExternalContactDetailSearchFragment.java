package com.alibaba.android.search.fragment;

/**
 * The older result page of external contacts (tab 206).
 */
public class ExternalContactDetailSearchFragment extends BaseDetailSearchFragment {

    @Override
    protected int getDefaultTabId() {
        return 206;
    }
}
