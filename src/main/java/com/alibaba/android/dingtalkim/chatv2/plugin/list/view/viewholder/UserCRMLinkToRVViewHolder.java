/*
 * Outgoing-direction CRM link holder: it inherits all binding from UserCRMLinkRVViewHolder and
 * only overrides getLayoutId, which returns the to-side CRM link item layout.
 * UserCRMLinkRVViewHolder.create builds it when outgoing is true.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutRes3;
import unnamed.ViewHolderInitParam;

public class UserCRMLinkToRVViewHolder extends UserCRMLinkRVViewHolder {

    private static transient IpChange $ipChange;

    public UserCRMLinkToRVViewHolder(@NonNull ViewHolderInitParam param, @NonNull View view) {
        super(param, view);
    }

    @Override
    public int getLayoutId() {
        IpChange ipChange = $ipChange;
        // When $ipChange handles this id, the layout id comes from ipc$dispatch and the constant
        // below is not used.
        if (AndroidInstantRuntime.support(ipChange, "-1850446585")) {
            return ((Integer) ipChange.ipc$dispatch("-1850446585", new Object[]{this})).intValue();
        }
        return LayoutRes3.chatting_item_to_crm_link;
    }
}
