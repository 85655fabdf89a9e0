/*
 * The personal workspace label is set once in the constructor; bindData does nothing, so rebinding
 * never changes the row.
 */
package com.alibaba.android.user.select.view;

import android.view.View;

import com.alibaba.android.rimet.R;

/** The entry to the personal workspace. */
public class PersonalOAEntranceViewHolder extends SelectBaseViewHolder {
    public PersonalOAEntranceViewHolder(View itemView) {
        super(itemView);
        showTitle(itemView.getContext().getString(R.string.select_org_personal_oa));
    }

    @Override
    public void bindData(Object data) {
    }
}
