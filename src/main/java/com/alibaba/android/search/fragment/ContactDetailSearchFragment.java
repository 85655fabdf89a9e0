package com.alibaba.android.search.fragment;

import android.os.Bundle;

import com.alibaba.android.search.widget.ContactFilterView;

/**
 * The older result page of contacts (tab 201): the department filter folds the results' second
 * line (organization or department) away.
 */
public class ContactDetailSearchFragment extends BaseDetailSearchFragment implements ContactFilterView.OnDeptFoldListener {
    private Boolean mShowDept;

    /** True shows the department rows of the results, false folds them. */
    @Override
    public void onChange(boolean showDept) {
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
