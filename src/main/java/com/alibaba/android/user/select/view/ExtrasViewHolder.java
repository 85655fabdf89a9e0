/*
 * Shows bound text as the row's title; data of any other type leaves the title as it was.
 */
package com.alibaba.android.user.select.view;

import android.view.View;

/** A row of extra text. */
public class ExtrasViewHolder extends SelectBaseViewHolder {
    public ExtrasViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data) {
        if (data instanceof CharSequence) {
            showTitle((CharSequence) data);
        }
    }
}
