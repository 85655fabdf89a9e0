/*
 * Keeps its own copy of the items and maps RecyclerView's position-based callbacks onto item-based
 * abstract ones. A subclass chooses the view type from the item and binds a holder given the item
 * itself.
 */
package com.alibaba.android.user.contact.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over items of one type: subclasses make and bind a holder per item kind. */
public abstract class AbsRecyclerAdapterWithHeaderAndFooter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A copy owned by the adapter, so later changes to the caller's list are not seen until
     * setDataList is called again.
     */
    private final List<T> items = new ArrayList<>();

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T data);

    public abstract int getItemViewType(T item);

    /**
     * Null clears the list. The whole list is redrawn, because no finer change notification is
     * sent.
     */
    public void setDataList(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Returns null for an index outside the list. The RecyclerView callbacks below index the
        // list directly.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position, items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item at that position, through the subclass's overload.
        return getItemViewType(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
