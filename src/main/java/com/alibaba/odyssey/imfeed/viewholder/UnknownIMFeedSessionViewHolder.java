package com.alibaba.odyssey.imfeed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.odyssey.bean.BaseMsgFeedInfo;

/** A row of the session strip for an item of no known kind: shown as it is, dimmed unless selected. */
public class UnknownIMFeedSessionViewHolder extends BaseFeedSessionViewHolder {
    public UnknownIMFeedSessionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(@NonNull BaseMsgFeedInfo data, boolean selected, boolean hideRedView) {
        itemView.setAlpha(selected ? 1.0f : 0.5f);
    }
}
