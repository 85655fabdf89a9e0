package com.alibaba.android.search.template.fragment;

import android.os.Bundle;

/**
 * The contact tab's results (tab 201), whose second line (organization or department) the
 * department filter folds away.
 */
public class ContactSearchTabSectionListFragment extends SearchTabSectionListFragment {
    private Boolean mShowDept;

    /** True shows the department rows of the results, false folds them. */
    public void setDeptFolded(boolean showDept) {
        mShowDept = showDept;
        refreshRows();
    }

    @Override
    protected boolean showsSubtitle() {
        if (mShowDept != null) {
            return mShowDept;
        }
        Bundle args = getArguments();
        return args == null || args.getBoolean("intent_key_is_show_dept_expand_header", true);
    }

    @Override
    protected int getDefaultTabId() {
        return 201;
    }
}
