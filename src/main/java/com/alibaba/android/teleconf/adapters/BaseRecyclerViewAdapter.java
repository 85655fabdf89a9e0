/*
 * Keeps a list of entries for a RecyclerView and turns a click on a row into a call with that
 * row's adapter position. setItems, setData and setDataList all replace the list with a fresh copy
 * and redraw every row; subclasses create and bind the rows and set this adapter as each row's
 * click listener.
 */
package com.alibaba.android.teleconf.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.teleconf.presenters.conf.ConfContract;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over {@link #dataList}: a row whose view has this adapter as click listener
 * reports its position to the {@link OnItemClickListener}.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder>
        implements View.OnClickListener {

    protected final Context context;
    protected List<T> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        // Assigns a new list each time, so a subclass must read dataList afresh rather than keep
        // an earlier reference; null gives an empty list.
        dataList = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        setItems(data);
    }

    public void setDataList(List<T> data) {
        setItems(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // dataList is protected and not final, so a subclass may set it to null; that counts as no
        // rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null || !(v.getParent() instanceof RecyclerView)) {
            return;
        }
        int position = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
        // NO_POSITION comes for a row the RecyclerView cannot place in the current data, such as
        // one being removed; such clicks are dropped.
        if (position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(v, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * onClick calls only the two-argument form; this one is for rows that report an action of
         * their own.
         */
        void onItemClick(View view, int position, ConfContract.ConfAction action);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
