package com.alibaba.android.user.contact.view;

import android.content.Context;
import android.view.ViewGroup;

/** The picker's entry that invites people into a conversation who are not among the contacts. */
public class ExtraInviteMemberView {

    /** What the invitation is for: the conversation and organisation, its texts and where it starts. */
    public static class InviteParams {
        public String conversationId;
        public String title;
        public String subTitle;
        public int origin;
        public String originMeta;
        public String inviteScene;
        public long orgId;
        public ViewGroup container;
        public Context context;
    }
}
