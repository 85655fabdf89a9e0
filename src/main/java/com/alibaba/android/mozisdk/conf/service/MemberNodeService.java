package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.MemberNode;

import java.util.List;

/** A session's layout nodes of its members: the pictures each member has in the meeting. */
public interface MemberNodeService {
    /** The member's nodes, the camera first; empty for no member. */
    List<MemberNode> getMemberNodes(ConfMember member);
}
