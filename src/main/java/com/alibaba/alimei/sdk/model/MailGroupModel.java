/*
 * An event payload for content observers: a reason code plus the mails that changed together. It
 * is parcelled as the code followed by the mails as one serializable list.
 */
package com.alibaba.alimei.sdk.model;

import android.os.Parcel;

import com.alibaba.alimei.framework.datasource.DataGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The mails that changed together, and why (a sync, a read flag, a move...).
 */
public class MailGroupModel extends DataGroupModel {

    private final int changeReason;
    private final List<MailSnippetModel> changedMails = new ArrayList<>();

    public MailGroupModel(int changeReason, List<? extends MailSnippetModel> mails) {
        this.changeReason = changeReason;
        // The mails are copied into this group's own list, so later changes to the caller's list
        // do not show here. A null list gives an empty group.
        if (mails != null) {
            changedMails.addAll(mails);
        }
    }

    public List<MailSnippetModel> getAllChangedMails() {
        // Returns the internal list itself, so a change one receiver makes is seen by every other
        // holder of this group.
        return changedMails;
    }

    public int getChangeReason() {
        return changeReason;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(changeReason);
        dest.writeSerializable(new ArrayList<>(changedMails));
    }
}
