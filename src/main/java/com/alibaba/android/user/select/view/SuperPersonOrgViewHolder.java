package com.alibaba.android.user.select.view;

import android.view.View;

import com.alibaba.android.rimet.R;

/** The entry that creates an organisation in one step. */
public class SuperPersonOrgViewHolder extends SelectBaseViewHolder {
    public SuperPersonOrgViewHolder(View itemView) {
        super(itemView);
        showTitle(itemView.getContext().getString(R.string.select_org_one_step_create));
    }

    @Override
    public void bindData(Object data) {
    }
}
