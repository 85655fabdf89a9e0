/*
 * Lists the templates of one group category in a RecyclerView, each shown in a
 * SelectableTextHolder row. setData copies the templates, remembers the category, looks up that
 * category's chosen template in the caller's category-to-template map, and then redraws. A tap
 * reports the category together with the tapped template to the listener. The adapter's own
 * highlight changes only on the next setData call.
 */
package com.alibaba.android.dingtalkim.activities.creategroup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.models.GroupCategoryObject;
import com.alibaba.android.dingtalkim.models.GroupTemplateObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个群分类下的模板（群用途）列表；选中的模板取自页面记下的“分类 -> 模板”
 */
public class GroupPurposeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final OnGroupTypeSelectedListener<GroupCategoryObject, GroupTemplateObject> listener;
    private final List<GroupTemplateObject> templates = new ArrayList<>();
    private GroupCategoryObject category;
    private GroupTemplateObject selectedTemplate;

    public GroupPurposeAdapter(Context context, OnGroupTypeSelectedListener<GroupCategoryObject, GroupTemplateObject> listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(GroupCategoryObject category, List<GroupTemplateObject> templates,
            Map<GroupCategoryObject, GroupTemplateObject> selectedTemplates) {
        this.category = category;
        // The templates are copied into the adapter's own list, so changes to the caller's list
        // are not seen until setData runs again; a null list gives no rows.
        this.templates.clear();
        if (templates != null) {
            this.templates.addAll(templates);
        }
        // With no map or no category there is no selection. Otherwise the lookup is keyed by the
        // category object, so it relies on GroupCategoryObject's equals and hashCode.
        this.selectedTemplate = selectedTemplates == null || category == null ? null : selectedTemplates.get(category);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SelectableTextHolder.create(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GroupTemplateObject template = templates.get(position);
        // Templates match by code, not identity, so a selection from another list instance still
        // highlights its row, and templates with the same code all highlight.
        boolean selected = selectedTemplate != null && TextUtils.equals(selectedTemplate.code, template.code);
        ((SelectableTextHolder) holder).bind(template.name, selected);
        // The lambda reads the category field when the click fires, so it reports whatever
        // category the last setData stored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupTypeSelected(category, template);
            }
        });
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }
}
