package com.alibaba.alimei.mail.widget.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.alibaba.alimei.mail.widget.recyclerview.base.ViewHelperHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A mail list adapter whose data rows are of one layout. A new list is diffed against the shown
 * one, so only the rows that changed are redrawn.
 */
public abstract class QuickRecyclerListAdapter<T> extends HFRecyclerAdapter<T> {

    protected final Context mContext;
    private final int layoutId;

    public QuickRecyclerListAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    /** Makes a data row from the layout. */
    public ViewHelperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected ViewHelperHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHelperHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    protected void onBindDataViewHolder(ViewHelperHolder holder, T item, int dataPosition) {
        onBindViewHolder(holder, item, dataPosition);
    }

    /** Binds the item into its row. */
    public abstract void onBindViewHolder(ViewHelperHolder holder, T item, int position);

    /** Rebinds the row with the item. */
    public void updateItem(ViewHelperHolder holder, T item) {
        if (holder != null && item != null) {
            onBindViewHolder(holder, item, holder.getAdapterPosition() - getHeaderCount());
        }
    }

    /** Whether two items are the same entry (possibly changed). */
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }

    /** Shows the list: rows of entries that are gone, new or changed are redrawn. */
    public void submitList(List<T> list) {
        List<T> old = new ArrayList<>(dataList);
        List<T> next = list == null ? new ArrayList<>() : new ArrayList<>(list);
        int offset = getHeaderCount();
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return next.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return QuickRecyclerListAdapter.this.areItemsTheSame(old.get(oldPosition), next.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return false;
            }
        });
        dataList.clear();
        dataList.addAll(next);
        diff.dispatchUpdatesTo(new androidx.recyclerview.widget.ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + offset, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + offset, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + offset, toPosition + offset);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + offset, count, payload);
            }
        });
        onDataChanged(dataList);
    }

    /** Takes these entries out of the list shown (by the same identity submitList uses). */
    public void removeMails(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        List<T> next = new ArrayList<>(dataList);
        for (T item : items) {
            for (int i = next.size() - 1; i >= 0; i--) {
                if (areItemsTheSame(next.get(i), item)) {
                    next.remove(i);
                }
            }
        }
        submitList(next);
    }

    /** Empties the list shown and frees what the adapter holds: its page is gone. */
    public void clear() {
        submitList(null);
        release();
    }

    /** Called after the list shown changed. */
    public void onDataChanged(List<?> list) {
    }

    /** Frees what the adapter holds (its list is emptied). */
    public void release() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
