/*
 * Labels the personal edition entry once at construction and ignores bound data. When the panel's
 * show animation ends the title view is selected, which a marquee TextView needs before it
 * scrolls; the hide callback clears it.
 */
package com.alibaba.android.user.select.view;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.select.SelectOrgRecyclerViewAdapter;

import unnamed.IdRes3;

/** The entry to the personal edition; its title scrolls while the panel shows. */
public class PersonalEditionViewHolder extends SelectBaseViewHolder implements SelectOrgRecyclerViewAdapter.PanelAnimatorListener {
    private final TextView titleView;

    public PersonalEditionViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(IdRes3.tv_title);
        showTitle(itemView.getContext().getString(R.string.select_org_personal_edition));
    }

    @Override
    public void bindData(Object data) {
    }

    @Override
    public void onShowAnimationEnd() {
        titleView.setSelected(true);
    }

    @Override
    public void onHideAnimationEnd() {
        titleView.setSelected(false);
    }
}
