/*
 * Keeps a list of entries for a RecyclerView and turns a click on a row into a call with that
 * row's holder. Subclasses create and bind the rows and set this adapter as a row's click
 * listener, so onClick can find the holder through the RecyclerView the row sits in. setList and
 * setData both replace the whole list and redraw every row.
 */
package com.alibaba.android.teleconf.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over {@link #dataList}: rows whose view has this adapter as click listener report
 * their holder to the {@link OnItemClickListener}.
 */
public abstract class AbstractBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<AbstractBaseRecyclerViewAdapter.BaseViewHolder>
        implements View.OnClickListener {

    protected final Context context;
    /**
     * Final and refilled in place by setList, so a subclass holding this reference always sees the
     * current entries.
     */
    protected final List<T> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public AbstractBaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setList(List<T> list) {
        // Takes the caller's entries into this adapter's own list, so later changes to the
        // caller's list show only after the next call; null leaves the list empty.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        setList(list);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        // Only a row view that is a direct child of the RecyclerView can be mapped to its holder;
        // a click on a view nested inside a row is ignored.
        if (onItemClickListener == null || !(v.getParent() instanceof RecyclerView)) {
            return;
        }
        RecyclerView.ViewHolder holder = ((RecyclerView) v.getParent()).getChildViewHolder(v);
        // A holder of another type is ignored rather than cast.
        if (holder instanceof BaseViewHolder) {
            onItemClickListener.onItemClick(v, (BaseViewHolder) holder);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, BaseViewHolder<T> holder);
    }

    /** A row; item is the entry it shows, set when it is bound. */
    public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public T item;

        public BaseViewHolder(View itemView, AbstractBaseRecyclerViewAdapter adapter) {
            super(itemView);
        }
    }
}
