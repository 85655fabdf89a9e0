package com.alibaba.android.dingtalkim.models.idl;

import java.util.List;

/**
 * A page of the people recommended for inviting into an organisation, as the server sends it.
 */
public class ContactGuideInviteRecommendResponseModel {
    public List<InviterModel> inviteRecommendList;
    public String nextCursor;

    public static class InviterModel {
        public Long uid;
        public String nick;
        public String avatarMediaId;
    }
}
