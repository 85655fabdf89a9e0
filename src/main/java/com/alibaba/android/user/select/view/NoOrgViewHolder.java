package com.alibaba.android.user.select.view;

import android.view.View;

import com.alibaba.android.rimet.R;

/** The row for a user in no organisation: create or join one. */
public class NoOrgViewHolder extends SelectBaseViewHolder {
    public NoOrgViewHolder(View itemView) {
        super(itemView);
        showTitle(itemView.getContext().getString(R.string.select_org_no_org));
    }

    @Override
    public void bindData(Object data) {
    }
}
