/*
 * A change group raised by a push. It names the account and carries the folders reported changed,
 * written to a Parcel as account id, then name, then the folder list.
 */
package com.alibaba.alimei.sdk.model;

import android.os.Parcel;

import com.alibaba.alimei.framework.datasource.DataGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders of an account that a push said have new mail.
 */
public class FolderGroupPushModel extends DataGroupModel {

    public final long accountId;
    public final String accountName;
    private List<FolderModel> changedFolders = new ArrayList<>();

    public FolderGroupPushModel(long accountId, String accountName) {
        this.accountId = accountId;
        this.accountName = accountName;
    }

    public void setChangedFolders(List<FolderModel> changedFolders) {
        // Stored as the given reference, so later changes the caller makes to that list show up
        // here.
        this.changedFolders = changedFolders;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(accountId);
        dest.writeString(accountName);
        // Copied into an ArrayList so that a Serializable list type is written, whatever kind of
        // list was set.
        dest.writeSerializable(new ArrayList<>(changedFolders));
    }
}
