package com.alibaba.android.user.select.view;

import android.view.View;

/** An organisation row in the newer row style (its own layout, the same parts). */
public class OrgViewHolderV2 extends OrgViewHolder<Object> {
    public OrgViewHolderV2(View itemView) {
        super(itemView);
    }
}
