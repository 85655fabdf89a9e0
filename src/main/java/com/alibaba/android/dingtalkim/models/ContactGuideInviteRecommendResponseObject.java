/*
 * Converts the recommendation model into inviter objects, skipping null entries and copying each
 * one's id, nick and avatar media id.
 */
package com.alibaba.android.dingtalkim.models;

import com.alibaba.android.dingtalkim.models.idl.ContactGuideInviteRecommendResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The people recommended for inviting into an organisation.
 */
public class ContactGuideInviteRecommendResponseObject {
    /**
     * Initialised empty, so a model without entries still gives an empty list, not null.
     */
    public List<OrgCreatedGuideInviterObject> inviteRecommendList = new ArrayList<>();

    public static ContactGuideInviteRecommendResponseObject fromModel(ContactGuideInviteRecommendResponseModel model) {
        // Only a null model gives null; a model whose list is null gives an object with an empty
        // list.
        if (model == null) {
            return null;
        }
        ContactGuideInviteRecommendResponseObject object = new ContactGuideInviteRecommendResponseObject();
        if (model.inviteRecommendList != null) {
            for (ContactGuideInviteRecommendResponseModel.InviterModel inviter : model.inviteRecommendList) {
                if (inviter == null) {
                    continue;
                }
                OrgCreatedGuideInviterObject item = new OrgCreatedGuideInviterObject();
                // A null uid becomes 0, so that entry is kept with id 0 rather than dropped.
                item.uid = inviter.uid == null ? 0L : inviter.uid;
                item.nick = inviter.nick;
                item.avatarMediaId = inviter.avatarMediaId;
                object.inviteRecommendList.add(item);
            }
        }
        return object;
    }
}
