/*
 * Binds an organisation item to a row, showing its name and, for the selected item, a mark and the
 * row's selected state. Panel animation callbacks toggle the name view's selected state, which a
 * marquee TextView needs before it scrolls.
 */
package com.alibaba.android.user.select.view;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.select.SelectOrgRecyclerViewAdapter;

import unnamed.IdRes3;

/**
 * An organisation row: its name, and a mark on the current one. The name scrolls while the panel
 * shows.
 */
public class OrgViewHolder<T> extends SelectBaseViewHolder implements SelectOrgRecyclerViewAdapter.PanelAnimatorListener {
    public final TextView nameView;
    public final View selectedView;

    public OrgViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(IdRes3.tv_org_name);
        selectedView = itemView.findViewById(R.id.iv_org_selected);
    }

    @Override
    public void bindData(Object data) {
        // Other data returns at once, so a recycled row keeps what it showed before.
        if (!(data instanceof IOrgSelectView.OrgItem)) {
            return;
        }
        IOrgSelectView.OrgItem org = (IOrgSelectView.OrgItem) data;
        nameView.setText(org.orgName);
        // INVISIBLE rather than GONE keeps the mark's space, so names line up whether or not the
        // mark shows.
        selectedView.setVisibility(org.selected ? View.VISIBLE : View.INVISIBLE);
        itemView.setSelected(org.selected);
    }

    @Override
    public void onShowAnimationEnd() {
        nameView.setSelected(true);
    }

    @Override
    public void onHideAnimationEnd() {
        nameView.setSelected(false);
    }
}
