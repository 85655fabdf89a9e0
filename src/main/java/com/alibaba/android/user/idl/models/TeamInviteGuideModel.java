package com.alibaba.android.user.idl.models;

import com.alibaba.android.dingtalk.userbase.idl.TeamInviteModel;

import java.io.Serializable;
import java.util.List;

/** An organisation's invitations that nobody has answered yet, for its managers to follow up. */
public class TeamInviteGuideModel implements Serializable {
    public long orgId;
    public long deptId;
    /** The page that lists the invitations. */
    public String guideUrl;
    /** The invited people who have not joined. */
    public ExpendTeamInvites contactExpendTeamInviteModels;

    /** A page of the invited people who have not joined, and whether there are more of them. */
    public static class ExpendTeamInvites implements Serializable {
        public List<TeamInviteModel> values;
        public boolean hasMore;
    }
}
