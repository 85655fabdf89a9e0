package com.alibaba.android.search.fragment;

/**
 * The older result page of mails (tab 208).
 */
public class MailDetailSearchFragment extends BaseDetailSearchFragment {

    @Override
    protected int getDefaultTabId() {
        return 208;
    }
}
