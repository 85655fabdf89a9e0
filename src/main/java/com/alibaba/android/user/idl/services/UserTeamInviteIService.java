package com.alibaba.android.user.idl.services;

import com.alibaba.android.user.idl.models.ApplyToInviteRequestModel;
import com.alibaba.android.user.idl.models.ApplyToInviteResponseModel;
import com.alibaba.android.user.idl.models.ApplyToInviteStatusResponseModel;
import com.alibaba.android.user.idl.models.TeamInviteGuideModel;
import com.alibaba.android.user.model.OrgInviteObject;
import unnamed.InviteInfo;
import com.laiwang.idl.client.RequestHandler;

import java.util.List;

/** The server's invitations to organisations. */
public interface UserTeamInviteIService {
    /** The unanswered invitations of each organisation (at most ten organisations a call). */
    void batchGetUnProcessorTeamInviteGuideModel(List<Long> orgIds, RequestHandler<List<TeamInviteGuideModel>> callback);

    /** Whether the members of the conversation may be invited to apply to join the organisation. */
    void getApplyToInviteCheckResult(long orgId, ApplyToInviteRequestModel request, RequestHandler<ApplyToInviteStatusResponseModel> callback);

    /** Lets the members of the conversation apply to join the organisation. */
    void changeApplyToInvite(long orgId, ApplyToInviteRequestModel request, RequestHandler<ApplyToInviteResponseModel> callback);

    /** Sends the invitation to the user again. */
    void renewTeamInvite(long orgId, long uid, long deptId, RequestHandler<Void> callback);

    /** The organisation's invitation to share with people to join it (members only). */
    void getOrgInviteInfo(long orgId, RequestHandler<OrgInviteObject> callback);

    /** The text of a reminder message to an invited user. */
    void getTeamInviteRemindSmsContent(long orgId, long uid, long deptId, RequestHandler<String> callback);

    /** The group conversation's invitation links of the given types (members only). */
    void getGroupInviteLinks(String conversationId, List<Integer> inviteTypes, int clickPlace, long groupId, RequestHandler<InviteInfo> callback);
}
