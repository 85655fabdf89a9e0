package com.alibaba.android.teleconf.mozi.operation;

import android.app.Activity;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.teleconf.mozi.ConfMemberCallback;
import com.alibaba.android.teleconf.mozi.SelectCallbackWithParams;
import com.alibaba.android.teleconf.mozi.UserSelector;

import unnamed.ConfMode;
import unnamed.SelectOptions;
import unnamed.UserSelectOption;

/**
 * Lets the user choose the people a meeting being created calls, through the colleague chooser
 * (UserSelector); the chosen people go to the callback, replacing those chosen before.
 */
public class ConfInviteMemberOperation {
    private final Activity activity;
    private final IConfSession session;

    public ConfInviteMemberOperation(Activity activity, IConfSession session) {
        this.activity = activity;
        this.session = session;
    }

    public void invite(final SelectCallbackWithParams callback, CreateConfRequest request, SelectOptions options) {
        selectMembers(callback, request, options);
    }

    /** The same choice for the create view, in its meeting mode (a class mode chooses several people too). */
    public void selectMembers(final SelectCallbackWithParams callback, CreateConfRequest request, ConfMode mode) {
        if (activity == null || callback == null) {
            return;
        }
        UserSelectOption option = new UserSelectOption();
        option.singleSelect = mode instanceof SelectOptions && ((SelectOptions) mode).singleSelect;
        UserSelector.getInstance().selectUsers(activity, option, new ConfMemberCallback() {
            @Override
            public void onSelected(MemberListResult result) {
                callback.onSelect(result == null || result.getSelectedUsers() == null
                        ? java.util.Collections.emptyList() : result.getSelectedUsers());
            }
        });
    }
}
