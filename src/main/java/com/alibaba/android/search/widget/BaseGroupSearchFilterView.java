package com.alibaba.android.search.widget;

import android.content.Context;
import android.widget.CheckBox;

import com.alibaba.android.rimet.R;

/**
 * The group tab's filter bar: only the groups the user is in (results whose field
 * {@link #KEY_JOINED} is "true").
 */
public class BaseGroupSearchFilterView extends SearchFilterBar {
    public static final String KEY_JOINED = "joined";

    private final CheckBox mJoined;
    private Runnable mOnChange;

    public BaseGroupSearchFilterView(Context context) {
        super(context);
        mJoined = addToggle(R.string.home_search_filter_joined_groups, null);
        mJoined.setOnCheckedChangeListener((button, checked) -> {
            if (mOnChange != null) {
                mOnChange.run();
            }
        });
    }

    public void setOnChangeListener(Runnable onChange) {
        mOnChange = onChange;
    }

    public boolean isJoinedOnly() {
        return mJoined.isChecked();
    }

    public void setJoinedOnly(boolean joinedOnly) {
        Runnable onChange = mOnChange;
        mOnChange = null;
        mJoined.setChecked(joinedOnly);
        mOnChange = onChange;
    }
}
