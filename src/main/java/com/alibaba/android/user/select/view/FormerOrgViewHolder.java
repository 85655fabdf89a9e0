package com.alibaba.android.user.select.view;

import android.view.View;

import com.alibaba.android.rimet.R;

/** The entry to the organisations the user has left. */
public class FormerOrgViewHolder extends SelectBaseViewHolder {
    public FormerOrgViewHolder(View itemView) {
        super(itemView);
        showTitle(itemView.getContext().getString(R.string.select_org_former));
    }

    @Override
    public void bindData(Object data) {
    }
}
