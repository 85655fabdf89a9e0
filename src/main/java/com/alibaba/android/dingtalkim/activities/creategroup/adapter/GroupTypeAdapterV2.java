/*
 * Shows group categories as a RecyclerView of SelectableTextHolder rows with the chosen category
 * marked. setData copies the categories, stores the selected category and redraws. A tap hands the
 * tapped category to the listener with no template, leaving the listener to pick one.
 */
package com.alibaba.android.dingtalkim.activities.creategroup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.models.GroupCategoryObject;
import com.alibaba.android.dingtalkim.models.GroupTemplateObject;
import com.alibaba.android.dingtalkim.models.OrgOptionObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 群分类列表；点一项即选中该分类，模板由页面取该分类的默认模板
 */
public class GroupTypeAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final OnGroupTypeSelectedListener<GroupCategoryObject, GroupTemplateObject> listener;
    private final List<GroupCategoryObject> categories = new ArrayList<>();
    private GroupCategoryObject selectedCategory;

    public GroupTypeAdapterV2(Context context, OnGroupTypeSelectedListener<GroupCategoryObject, GroupTemplateObject> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null categories give an empty list, and a null selected category marks no row.
     */
    public void setData(List<GroupCategoryObject> categories, GroupCategoryObject selectedCategory,
            GroupTemplateObject selectedTemplate, OrgOptionObject organization) {
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
        this.selectedCategory = selectedCategory;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SelectableTextHolder.create(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GroupCategoryObject category = categories.get(position);
        // A row is marked only when both type and name equal the selection's. For example, a
        // selection with type internalGroup and name A marks the internalGroup row named A but not
        // an internalGroup row named B.
        boolean selected = selectedCategory != null && TextUtils.equals(selectedCategory.type, category.type)
                && TextUtils.equals(selectedCategory.name, category.name);
        ((SelectableTextHolder) holder).bind(category.name, selected);
        // The template argument is null for every tap from this list.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupTypeSelected(category, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
