/*
 * Shows the available group modes as a RecyclerView of SelectableTextHolder rows and marks the
 * selected one. setData replaces both the list and the selection and redraws every row. A tap only
 * reports the mode to OnGroupTopicSelectedListener; the highlight moves only when setData is
 * called again.
 */
package com.alibaba.android.dingtalkim.activities.creategroup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.activities.creategroup.model.OnGroupTopicSelectedListener;
import com.alibaba.android.dingtalkim.models.GroupModeObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 群模式列表（普通群、话题群……）
 */
public class GroupTopicModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final OnGroupTopicSelectedListener listener;
    private final List<GroupModeObject> modes = new ArrayList<>();
    private GroupModeObject selectedMode;

    public GroupTopicModelAdapter(Context context, OnGroupTopicSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The modes are copied, and a null list shows nothing. The selection may be null or missing
     * from the list, in which case no row is marked.
     */
    public void setData(List<GroupModeObject> modes, GroupModeObject selectedMode) {
        this.modes.clear();
        if (modes != null) {
            this.modes.addAll(modes);
        }
        this.selectedMode = selectedMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SelectableTextHolder.create(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GroupModeObject mode = modes.get(position);
        // Modes compare by their mode string, so a selection held as a different instance still
        // marks its row.
        boolean selected = selectedMode != null && TextUtils.equals(selectedMode.mode, mode.mode);
        ((SelectableTextHolder) holder).bind(mode.name, selected);
        // With a null listener, rows do nothing when tapped.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupTopicSelected(mode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }
}
