/*
 * Places header rows first, then the data rows, then footer rows in a single adapter position
 * space. Each header and footer gets its own view type, counting up from two fixed bases near
 * Integer.MIN_VALUE. That lets onCreateViewHolder tell them apart and find their view by index,
 * while data rows take their type from getDataViewType. Click and long-press handlers subtract the
 * header count at tap time, so listeners always receive data positions.
 */
package com.alibaba.alimei.mail.widget.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.alimei.mail.widget.recyclerview.base.ViewHelperHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A mail list adapter with header rows above the data and footer rows below it. Adapter
 * positions count the headers; data positions do not.
 */
public abstract class HFRecyclerAdapter<T> extends BaseRecyclerAdapter {

    /**
     * Header types run from MIN_VALUE upward and footer types from MIN_VALUE + 1000, so data types
     * from getDataViewType must stay outside both ranges. More than 1000 headers would run into
     * the footer types.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    protected final List<T> dataList = new ArrayList<>();

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    /** The data (without headers and footers). */
    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getItemList() {
        return dataList;
    }

    /** The item at the data position. */
    public T getItem(int dataPosition) {
        return dataPosition >= 0 && dataPosition < dataList.size() ? dataList.get(dataPosition) : null;
    }

    /** The item at the adapter position (null for a header or footer row). */
    public T getItemAt(int adapterPosition) {
        // With two headers, adapter position 2 is data position 0; positions 0 and 1 give -2 and
        // -1, which getItem turns into null.
        return getItem(adapterPosition - headers.size());
    }

    @Override
    public int getItemCount() {
        return headers.size() + dataList.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // With two headers, five items and one footer (eight rows), position 1 is TYPE_HEADER
            // + 1, position 7 is TYPE_FOOTER + 0, and position 4 asks getDataViewType(2).
            return TYPE_HEADER + position;
        }
        if (position >= headers.size() + dataList.size()) {
            return TYPE_FOOTER + position - headers.size() - dataList.size();
        }
        return getDataViewType(position - headers.size());
    }

    /** Whether rows of the view type are footer rows (which hold no item). */
    public boolean isFooterType(int viewType) {
        // Checks against the current footer count, so a type is a footer type only while that
        // footer exists.
        return viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size();
    }

    /** The view type of a data row. */
    protected int getDataViewType(int dataPosition) {
        return 0;
    }

    @NonNull
    @Override
    public ViewHelperHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header or footer type selects its view by the offset from its base.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new ViewHelperHolder(wrap(parent, headers.get(viewType - TYPE_HEADER)));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new ViewHelperHolder(wrap(parent, footers.get(viewType - TYPE_FOOTER)));
        }
        ViewHelperHolder holder = onCreateDataViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it follows rows moved or inserted after the
            // holder was made. A holder no longer in the list reports NO_POSITION (-1), which
            // gives a negative data position and is ignored.
            int dataPosition = holder.getAdapterPosition() - headers.size();
            if (onItemClickListener != null && dataPosition >= 0 && dataPosition < dataList.size()) {
                onItemClickListener.onItemClick(v, holder, dataPosition);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int dataPosition = holder.getAdapterPosition() - headers.size();
            return onItemLongClickListener != null && dataPosition >= 0 && dataPosition < dataList.size()
                    && onItemLongClickListener.onItemLongClick(v, holder, dataPosition);
        });
        return holder;
    }

    private static View wrap(ViewGroup parent, View view) {
        // A View can have only one parent, so it is detached from any earlier frame before being
        // wrapped again; otherwise addView would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Each holder gets a fresh full-width frame, so the header view itself is never the
        // holder's item view and can move between frames.
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(view);
        return frame;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHelperHolder holder, int position) {
        // Header and footer rows are not rebound; their views stay as they were added.
        int dataPosition = position - headers.size();
        if (dataPosition >= 0 && dataPosition < dataList.size()) {
            onBindDataViewHolder(holder, dataList.get(dataPosition), dataPosition);
        }
    }

    /** Makes a data row. */
    protected abstract ViewHelperHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    /** Binds the item into its data row. */
    protected abstract void onBindDataViewHolder(ViewHelperHolder holder, T item, int dataPosition);
}
