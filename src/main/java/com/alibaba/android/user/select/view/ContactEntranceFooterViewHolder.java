/*
 * Labels the footer row with the contacts string once, when the holder is made; the row takes
 * nothing from its bound data.
 */
package com.alibaba.android.user.select.view;

import android.view.View;

import com.alibaba.android.rimet.R;

/** The footer entry to the current organisation's contacts. */
public class ContactEntranceFooterViewHolder extends SelectBaseViewHolder {
    public ContactEntranceFooterViewHolder(View itemView) {
        super(itemView);
        showTitle(itemView.getContext().getString(R.string.select_org_contacts));
    }

    @Override
    public void bindData(Object data) {
    }
}
