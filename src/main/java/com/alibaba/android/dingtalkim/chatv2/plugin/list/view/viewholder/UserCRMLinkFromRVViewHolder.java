/*
 * Incoming-direction CRM link holder: it keeps all view lookup and binding from
 * UserCRMLinkRVViewHolder and only overrides getLayoutId, which returns the from-side CRM link
 * item layout. UserCRMLinkRVViewHolder.create builds it when outgoing is false.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutRes3;
import unnamed.ViewHolderInitParam;

public class UserCRMLinkFromRVViewHolder extends UserCRMLinkRVViewHolder {

    private static transient IpChange $ipChange;

    public UserCRMLinkFromRVViewHolder(@NonNull ViewHolderInitParam param, @NonNull View view) {
        super(param, view);
    }

    @Override
    public int getLayoutId() {
        IpChange ipChange = $ipChange;
        // When $ipChange handles this id, the layout id comes from ipc$dispatch and the constant
        // below is not used.
        if (AndroidInstantRuntime.support(ipChange, "53528502")) {
            return ((Integer) ipChange.ipc$dispatch("53528502", new Object[]{this})).intValue();
        }
        return LayoutRes3.chatting_item_from_crm_link;
    }
}
