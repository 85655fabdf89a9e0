/*
 * Binds a reply comment row, filling the title from a format string with the replier's nick and
 * the parent comment's nick; a null or empty nick becomes an empty string.
 */
package com.alibaba.odyssey.comment.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.CommentItem;
import unnamed.FeedStringRes;
import unnamed.ResourceUtils;

public class SubCommentItemViewHolder extends BaseCommentItemViewHolder {
    public SubCommentItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(@NonNull CommentItem commentItem) {
        String name = !TextUtils.isEmpty(commentItem.getNick()) ? commentItem.getNick() : "";
        String targetName = !TextUtils.isEmpty(commentItem.getParentCommentNick()) ? commentItem.getParentCommentNick() : "";

        title.setText(ResourceUtils.getAppContext().getString(FeedStringRes.dt_odyssey_comment_reply_AT_AT, name, targetName));
    }
}
