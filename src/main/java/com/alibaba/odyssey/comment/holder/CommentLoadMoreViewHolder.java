/*
 * Binds a "load more" row in a comment list: it picks the label from the CommentLoadMore data and
 * forwards taps on it to an IDelegate. A null view item or null load-more data is logged and
 * reported, and the row stays as it was.
 */
package com.alibaba.odyssey.comment.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.CommentViewItem;
import unnamed.CommentLoadMore;
import unnamed.DebouncedClickListener;
import unnamed.ErrorReporter;
import unnamed.FeedStringRes;
import unnamed.Logger;
import unnamed.ResourceUtils;
import unnamed.ViewIds;

public class CommentLoadMoreViewHolder extends RecyclerView.ViewHolder {

    public final TextView expandText;

    public CommentLoadMoreViewHolder(@NonNull View itemView) {
        super(itemView);
        expandText = itemView.findViewById(ViewIds.tv_expand);
    }

    public void bindData(CommentViewItem viewItem, IDelegate delegate) {
        if (viewItem == null) {
            Logger.error("CommentLoadMoreViewHolder", "bindData but commentViewItemObject null");
            ErrorReporter.report("comment more item bind exception", "-1", "commentViewItemObject null");
            return;
        }

        CommentLoadMore commentObject = viewItem.getLoadMore();
        if (commentObject == null) {
            Logger.error("CommentLoadMoreViewHolder", "bindData but commentLoadMoreObject null");
            ErrorReporter.report("comment more item bind exception", "-1", "commentLoadMoreObject null");
            return;
        }

        // An empty or null cursor selects the label that takes the count; a count of 12 is passed
        // as the string "12". A non-empty cursor selects the label with no arguments.
        if (TextUtils.isEmpty(commentObject.getCursor())) {
            expandText.setText(ResourceUtils.getAppContext().getString(FeedStringRes.dt_odyssey_comment_expand_AT, String.valueOf(commentObject.getCount())));
        } else {
            expandText.setText(ResourceUtils.getAppContext().getString(FeedStringRes.dt_odyssey_comment_expand));
        }
        // Set on every successful bind, after the label; a row that fails the null checks keeps
        // its earlier listener.
        expandText.setOnClickListener(new DebouncedClickListener(500, view -> {
            if (delegate != null) {
                delegate.onLoadMore();
            }
        }));
    }

    public interface IDelegate {
        void onLoadMore();
    }

}
