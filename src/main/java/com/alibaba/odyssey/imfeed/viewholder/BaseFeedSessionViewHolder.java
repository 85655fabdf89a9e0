package com.alibaba.odyssey.imfeed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.odyssey.bean.BaseMsgFeedInfo;

/**
 * A row of the work-message feed's session strip: shows one feed item's conversations, marked
 * when it is the selected item; the flag tells whether its unread mark is hidden.
 */
public abstract class BaseFeedSessionViewHolder extends RecyclerView.ViewHolder {
    public BaseFeedSessionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(@NonNull BaseMsgFeedInfo data, boolean selected, boolean hideRedView);
}
