package com.alibaba.android.search.fragment;

/**
 * The older result page of departments (tab 214).
 */
public class DeptDetailSearchFragment extends BaseDetailSearchFragment {

    @Override
    protected int getDefaultTabId() {
        return 214;
    }
}
