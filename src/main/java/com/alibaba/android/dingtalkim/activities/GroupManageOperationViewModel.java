package com.alibaba.android.dingtalkim.activities;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;

import unnamed.GroupPermissionChange;

/**
 * What the group manager's choice sheets picked, handed to the settings page: a new permission of
 * a group operation, and the history new members may see.
 */
public class GroupManageOperationViewModel extends ViewModel {
    private final MutableLiveData<GroupPermissionChange> groupPermission = new MutableLiveData<>();
    private final MutableLiveData<ShowHistoryMsgOptionModel> showHistoryOption = new MutableLiveData<>();

    public MutableLiveData<GroupPermissionChange> getGroupPermissionLiveData() {
        return groupPermission;
    }

    public MutableLiveData<ShowHistoryMsgOptionModel> getShowHistoryOptionLiveData() {
        return showHistoryOption;
    }
}
