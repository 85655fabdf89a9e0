package com.alibaba.android.search.widget.filterviewholder;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.dingtalk.search.base.IMsgSearchFilterView;
import com.alibaba.android.search.widget.MsgSearchFilterView;

/**
 * The message tab's legacy filter bar: only unread messages, and the count found.
 */
public class MsgFilterHolder extends BaseFilterHolder<IMsgSearchFilterView> {

    public MsgFilterHolder(Activity activity, Bundle args, FilterListener<IMsgSearchFilterView> listener) {
        super(activity, args, listener);
    }

    @Override
    protected IMsgSearchFilterView createView(Activity activity, Bundle args) {
        MsgSearchFilterView view = new MsgSearchFilterView(activity);
        view.setUnreadOnly(args.getString(SearchFilterArgs.PREFIX + MsgSearchFilterView.KEY_UNREAD) != null);
        view.setOnChangeListener(() -> notifyChange(true));
        return view;
    }

    @Override
    public void fillFilterArgs(Bundle args) {
        SearchFilterArgs.put(args, MsgSearchFilterView.KEY_UNREAD, ((MsgSearchFilterView) mFilter).isUnreadOnly() ? "true" : null);
    }
}
