package com.alibaba.android.user.select.view;

import android.view.View;

/** The empty view of a list with no rows. */
public class EmptyViewHolder extends SelectBaseViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data) {
    }
}
