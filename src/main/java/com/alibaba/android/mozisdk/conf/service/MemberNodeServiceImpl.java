package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.MemberNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.BaseConfService;
import unnamed.ConfSessionUtils;

/**
 * The members' layout nodes of a session: each member has its camera node, and a screen-share
 * node while it shares its screen. A member keeps its nodes for the session.
 */
public class MemberNodeServiceImpl extends BaseConfService implements MemberNodeService {
    private final Map<ConfMember, MemberNode> cameraNodes = new WeakHashMap<>();
    private final Map<ConfMember, MemberNode> screenNodes = new WeakHashMap<>();

    @Override
    public synchronized List<MemberNode> getMemberNodes(ConfMember member) {
        List<MemberNode> nodes = new ArrayList<>();
        if (member == null) {
            return nodes;
        }
        MemberNode camera = cameraNodes.get(member);
        if (camera == null) {
            camera = new MemberNode(member, MemberNode.NodeType.Camera);
            cameraNodes.put(member, camera);
        }
        nodes.add(camera);
        if (ConfSessionUtils.isScreencastSharer(member)) {
            MemberNode screen = screenNodes.get(member);
            if (screen == null) {
                screen = new MemberNode(member, MemberNode.NodeType.ScreenShare);
                screenNodes.put(member, screen);
            }
            nodes.add(screen);
        }
        return nodes;
    }
}
