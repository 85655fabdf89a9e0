package com.alibaba.android.search.widget.filterviewholder;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.search.widget.BaseGroupSearchFilterView;

/**
 * The group tab's legacy filter bar: only the groups the user is in.
 */
public class GroupFilterHolder extends BaseFilterHolder<BaseGroupSearchFilterView> {

    public GroupFilterHolder(Activity activity, Bundle args, FilterListener<BaseGroupSearchFilterView> listener) {
        super(activity, args, listener);
    }

    @Override
    protected BaseGroupSearchFilterView createView(Activity activity, Bundle args) {
        BaseGroupSearchFilterView view = new BaseGroupSearchFilterView(activity);
        view.setJoinedOnly(args.getString(SearchFilterArgs.PREFIX + BaseGroupSearchFilterView.KEY_JOINED) != null);
        view.setOnChangeListener(() -> notifyChange(true));
        return view;
    }

    @Override
    public void fillFilterArgs(Bundle args) {
        SearchFilterArgs.put(args, BaseGroupSearchFilterView.KEY_JOINED, mFilter.isJoinedOnly() ? "true" : null);
    }
}
