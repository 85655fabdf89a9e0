/*
 * Flattens the category groups into one list of rows that the adapter reads by position. A real
 * group adds its header row and, only while it is expanded, its children; a non-group adds its
 * children with no header. Each setData call and each header tap rebuilds the rows and refreshes
 * the whole list. All rows are plain TextViews built in code, with one view type.
 */
package com.alibaba.android.dingtalkim.categoryv3;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryGroup;
import unnamed.CategoryItem;
import unnamed.SessionTab;

/**
 * The side panel's categories: a group shows its title, and its categories below it while it is
 * expanded; a category shows its title and unread count, the selected one in bold. A tap on a
 * category tells the listener; a tap on a group folds or unfolds it.
 */
public class ConvCategoryAdapter extends RecyclerView.Adapter<ConvCategoryAdapter.RowHolder> {
    /**
     * Holds mixed rows, CategoryGroup headers and CategoryItem children, and onBindViewHolder
     * tells them apart by type.
     */
    private final List<Object> rows = new ArrayList<>();
    private List<CategoryGroup> groups = new ArrayList<>();
    private SessionTab selectedTab;
    private ConvGroupItemClickListener listener;

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        RowHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public void setOnItemClickListener(ConvGroupItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CategoryGroup> groups, SessionTab selectedTab) {
        // Copies only the outer list, so the group objects stay shared with the caller, and header
        // taps change their expanded flags in place.
        this.groups = new ArrayList<>(groups);
        this.selectedTab = selectedTab;
        buildRows();
    }

    private void buildRows() {
        rows.clear();
        for (CategoryGroup group : groups) {
            if (group.isGroup()) {
                rows.add(group);
                if (group.getExpanded()) {
                    rows.addAll(group.getChildren());
                }
            } else {
                rows.addAll(group.getChildren());
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Converts 12dp to pixels; for example, at density 3.0 this is 36 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof CategoryGroup) {
            final CategoryGroup group = (CategoryGroup) row;
            holder.textView.setText(group.getGroupTitle());
            holder.textView.setTypeface(null, Typeface.BOLD);
            holder.itemView.setOnClickListener(v -> {
                // Flips the group's flag and rebuilds every row, so its children appear or vanish
                // right below its header.
                group.setExpanded(!group.getExpanded());
                buildRows();
            });
            return;
        }
        final CategoryItem item = (CategoryItem) row;
        // Only SessionTab items carry a title, so any other item shows its category id.
        String title = item instanceof SessionTab ? ((SessionTab) item).getTitle() : String.valueOf(item.getCategoryId());
        int unread = item.getUnreadCount();
        // For example, an unread count of 5 shows "Title  5", 150 shows "Title  99+", and zero
        // shows the title alone.
        holder.textView.setText(unread > 0 ? title + "  " + (unread > 99 ? "99+" : String.valueOf(unread)) : title);
        // The selected row is matched by equals against the tab given to setData.
        holder.textView.setTypeface(null, item.equals(selectedTab) ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && item instanceof SessionTab) {
                listener.onItemClick((SessionTab) item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
