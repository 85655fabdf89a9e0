package com.alibaba.android.user.select.view;

import android.view.View;

/** The header row above the entries: its title. */
public class FunctionHeaderViewHolder extends SelectBaseViewHolder {
    public FunctionHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data) {
        if (data instanceof CharSequence) {
            showTitle((CharSequence) data);
        }
    }
}
