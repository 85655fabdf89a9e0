package com.alibaba.android.search.widget;

import android.content.Context;
import android.widget.CheckBox;

import com.alibaba.android.rimet.R;

/**
 * The contact tab's filter bar: only colleagues of the current organization (results whose
 * field {@link #KEY_ORG} is "true"), and the folding of the results' department rows, which
 * its {@link OnDeptFoldListener} hears.
 */
public class ContactFilterView extends SearchFilterBar {
    public static final String KEY_ORG = "inOrg";

    /** Told whether the department rows of the results are shown (not folded). */
    public interface OnDeptFoldListener {
        void onChange(boolean showDept);
    }

    /** Told of a change; {@code orgChanged} is false when only the folding changed. */
    public interface OnChangeListener {
        void onChange(boolean orgChanged);
    }

    private final CheckBox mOrg;
    private final CheckBox mFold;
    private OnChangeListener mOnChange;
    private OnDeptFoldListener mOnDeptFold;

    public ContactFilterView(Context context) {
        super(context);
        mOrg = addToggle(R.string.home_search_filter_my_org, null);
        mFold = addToggle(R.string.home_search_filter_fold_dept, null);
        mOrg.setOnCheckedChangeListener((button, checked) -> {
            if (mOnChange != null) {
                mOnChange.onChange(true);
            }
        });
        mFold.setOnCheckedChangeListener((button, checked) -> {
            if (mOnDeptFold != null) {
                mOnDeptFold.onChange(!checked);
            }
            if (mOnChange != null) {
                mOnChange.onChange(false);
            }
        });
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mOnChange = listener;
    }

    public void setOnDeptFoldListener(OnDeptFoldListener listener) {
        mOnDeptFold = listener;
    }

    public boolean isOrgOnly() {
        return mOrg.isChecked();
    }

    public void setOrgOnly(boolean orgOnly) {
        OnChangeListener listener = mOnChange;
        mOnChange = null;
        mOrg.setChecked(orgOnly);
        mOnChange = listener;
    }

    public boolean isDeptFolded() {
        return mFold.isChecked();
    }
}
