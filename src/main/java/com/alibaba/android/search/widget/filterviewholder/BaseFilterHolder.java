package com.alibaba.android.search.widget.filterviewholder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import unnamed.ColorResources;

/**
 * What the legacy filter holders share: the filter view (also the bar), its listener, and
 * the look of the bar over results.
 */
public abstract class BaseFilterHolder<V> implements ISearchFilterHolder<V> {
    protected final Activity mActivity;
    protected final FilterListener<V> mListener;
    protected final V mFilter;
    /** The bar: the filter itself, which is a view. */
    protected final View mView;
    protected boolean mNeedSearch = true;

    protected BaseFilterHolder(Activity activity, Bundle args, FilterListener<V> listener) {
        mActivity = activity;
        mListener = listener;
        mFilter = createView(activity, args == null ? new Bundle() : args);
        mView = (View) mFilter;
    }

    protected abstract V createView(Activity activity, Bundle args);

    protected void notifyChange(boolean needSearch) {
        mNeedSearch = needSearch;
        if (mListener != null) {
            mListener.onFilterChange(this);
        }
    }

    @Override
    public V getFilterView() {
        return mFilter;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public boolean needSearch() {
        return mNeedSearch;
    }

    @Override
    public void setBgAndDivider(boolean overResults) {
        mView.setBackgroundResource(overResults ? ColorResources.ui_common_bg_z1_color : 0);
    }
}
