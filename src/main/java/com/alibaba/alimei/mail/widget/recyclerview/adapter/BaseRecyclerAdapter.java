package com.alibaba.alimei.mail.widget.recyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.alimei.mail.widget.recyclerview.base.ViewHelperHolder;

/**
 * A mail list adapter that tells its listeners of a tap or a long press on a data row, by the
 * row's position among the data.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<ViewHelperHolder> {

    /** Told of a tap on a data row. */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int dataPosition);
    }

    /** Told of a long press on a data row; true when it used the press. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int dataPosition);
    }

    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }
}
