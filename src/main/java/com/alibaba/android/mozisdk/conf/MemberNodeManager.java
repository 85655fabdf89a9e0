package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.conf.service.MemberNodeService;

import java.util.List;

/** The member nodes of a session, taken from its member node service. */
public class MemberNodeManager {
    private final IConfSession session;

    private MemberNodeManager(IConfSession session) {
        this.session = session;
    }

    public static MemberNodeManager getInstance(IConfSession session) {
        return new MemberNodeManager(session);
    }

    /** The member's camera node; null for no member or a session without the service. */
    public MemberNode getMemberNode(ConfMember member) {
        MemberNodeService service = session == null ? null : session.getAPI(MemberNodeService.class);
        if (service == null) {
            return null;
        }
        List<MemberNode> nodes = service.getMemberNodes(member);
        return nodes.isEmpty() ? null : nodes.get(0);
    }
}
