package com.alibaba.android.user.select.view;

import android.view.View;

/** A divider between rows; it shows nothing of its own. */
public class DividerViewHolder extends SelectBaseViewHolder {
    public DividerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data) {
    }
}
