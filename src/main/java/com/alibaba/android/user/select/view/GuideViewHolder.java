/*
 * Puts bound text in the row's title; anything not a CharSequence, null included, leaves the
 * earlier title showing.
 */
package com.alibaba.android.user.select.view;

import android.view.View;

/** A guide row: its text. */
public class GuideViewHolder extends SelectBaseViewHolder {
    public GuideViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data) {
        if (data instanceof CharSequence) {
            showTitle((CharSequence) data);
        }
    }
}
