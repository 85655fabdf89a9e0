package com.alibaba.android.search.fragment;

/**
 * The older result page of organization home pages (tab 211).
 */
public class OrgHomepageDetailSearchFragment extends BaseDetailSearchFragment {

    @Override
    protected int getDefaultTabId() {
        return 211;
    }
}
