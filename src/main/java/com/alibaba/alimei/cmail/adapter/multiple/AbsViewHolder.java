package com.alibaba.alimei.cmail.adapter.multiple;

import android.content.Context;
import android.view.View;

import unnamed.AdapterViewHelper;

/** One kind of row of a list with several kinds: its layout (or its own view) and its binding. */
public interface AbsViewHolder<T> {

    /** The row's layout; 0 when the row is the view {@link #getContentView} makes. */
    int getLayoutRes();

    View getContentView(Context context);

    void bindView(AdapterViewHelper contentView, T item, Object... extra);
}
