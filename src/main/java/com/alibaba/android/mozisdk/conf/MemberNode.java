package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.mozi.client.RtcStream;
import com.alibaba.android.mozisdk.mozi.client.stream.StreamSelector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ConfSessionUtils;
import unnamed.MediaOptions;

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

    /** Hears of a change in the streams the node offers. */
    public interface NodeStreamObserver {
        void onStreamChanged();
    }

    private final ConfMember member;
    private final NodeType type;
    private final List<NodeStreamObserver> streamObservers = new CopyOnWriteArrayList<>();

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

    /** Whether the node has something to show: a member, and for a screen node the member sharing its screen. */
    public boolean isReady() {
        if (member == null) {
            return false;
        }
        return type != NodeType.ScreenShare || ConfSessionUtils.isScreencastSharer(member);
    }

    /** Whose streams a render of this node draws: the member's user id. */
    public String getRenderTarget() {
        return member == null ? null : member.getUid();
    }

    /** Picks the member's stream of this node's kind: the camera's, or the shared screen's. */
    public StreamSelector getStreamSelector() {
        final String videoType = type == NodeType.ScreenShare ? MediaOptions.SOURCE_SCREEN_CAST : MediaOptions.SOURCE_CAMERA;
        return new StreamSelector() {
            @Override
            public RtcStream select(List<RtcStream> streams) {
                if (streams != null) {
                    for (RtcStream stream : streams) {
                        if (videoType.equals(stream.getVideoType())) {
                            return stream;
                        }
                    }
                }
                return null;
            }
        };
    }

    public void addStreamObserver(NodeStreamObserver observer) {
        if (observer != null && !streamObservers.contains(observer)) {
            streamObservers.add(observer);
        }
    }

    public void removeStreamObserver(NodeStreamObserver observer) {
        streamObservers.remove(observer);
    }

    /** The streams the node offers have changed (one added, removed, subscribed or unsubscribed): the observers hear it. */
    public void notifyStreamChanged() {
        for (NodeStreamObserver observer : streamObservers) {
            observer.onStreamChanged();
        }
    }
}
