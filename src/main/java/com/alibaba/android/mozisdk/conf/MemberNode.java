package com.alibaba.android.mozisdk.conf;

/**
 * A member's place in the conference's view layout: one of the member's pictures (the camera, or
 * the screen the member shares).
 */
public class MemberNode {
    /** The kinds of a member's pictures. */
    public enum NodeType {
        Camera,
        ScreenShare
    }

    private final ConfMember member;
    private final NodeType type;

    public MemberNode(ConfMember member, NodeType type) {
        this.member = member;
        this.type = type;
    }

    public ConfMember getMember() {
        return member;
    }

    public NodeType getType() {
        return type;
    }
}
