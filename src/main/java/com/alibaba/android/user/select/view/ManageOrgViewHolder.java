/*
 * Fixes the manage label at construction; if the layout has no tv_title view, showTitle sets
 * nothing and the row stays unlabelled.
 */
package com.alibaba.android.user.select.view;

import android.view.View;

import com.alibaba.android.rimet.R;

/** The entry to managing the organisations. */
public class ManageOrgViewHolder extends SelectBaseViewHolder {
    public ManageOrgViewHolder(View itemView) {
        super(itemView);
        showTitle(itemView.getContext().getString(R.string.select_org_manage));
    }

    @Override
    public void bindData(Object data) {
    }
}
