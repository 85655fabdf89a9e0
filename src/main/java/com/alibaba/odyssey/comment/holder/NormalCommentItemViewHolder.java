/*
 * Binds an ordinary comment row through the shared base binding, filling the title with the
 * commenter's nick, or an empty string when the nick is null or empty.
 */
package com.alibaba.odyssey.comment.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.CommentItem;

public class NormalCommentItemViewHolder extends BaseCommentItemViewHolder {

    public NormalCommentItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(@NonNull CommentItem commentItem) {
        String name = !TextUtils.isEmpty(commentItem.getNick()) ? commentItem.getNick() : "";
        title.setText(name);
    }
}
