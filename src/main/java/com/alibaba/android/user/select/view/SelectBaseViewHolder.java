package com.alibaba.android.user.select.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.IdRes3;

/** A row of the organisation switcher: a tap on it is handed to the list's listener. */
public abstract class SelectBaseViewHolder extends RecyclerView.ViewHolder {

    /** Told which row was tapped. */
    public interface RecycleViewChangeListener {
        void onItemClicked(int position);
    }

    public boolean multiSelectMode;
    public RecycleViewChangeListener recycleViewChangeListener;

    public SelectBaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (recycleViewChangeListener != null && position != RecyclerView.NO_POSITION) {
                recycleViewChangeListener.onItemClicked(position);
            }
        });
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }

    public void setRecycleViewChangeListener(RecycleViewChangeListener listener) {
        this.recycleViewChangeListener = listener;
    }

    /** Shows the row's data (null for rows that show only their own label). */
    public abstract void bindData(Object data);

    /** Puts the text in the row's title, where its layout has one. */
    protected void showTitle(CharSequence text) {
        TextView title = itemView.findViewById(IdRes3.tv_title);
        if (title != null) {
            title.setText(text);
        }
    }
}
