package com.alibaba.odyssey.comment.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row of the comment list for a comment of a content type the list cannot show. */
public class CommentUnknownSubViewHolder extends RecyclerView.ViewHolder {
    public CommentUnknownSubViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
