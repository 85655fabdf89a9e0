package com.alibaba.alimei.cmail.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; a subclass makes the rows. The list is reachable under both
 * of the names subclasses use for it.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final List<T> mList;
    protected final List<T> items;

    public ArrayListAdapter(Context context) {
        this(context, null);
    }

    public ArrayListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<>() : list;
        this.items = this.mList;
    }

    public List<T> getList() {
        return mList;
    }

    /** Shows these items in place of the current ones. */
    public void setList(List<T> list) {
        if (list == mList) {
            notifyDataSetChanged();
            return;
        }
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
