/*
 * Keeps each member's layout nodes and tells them when the member's streams change. getMemberNodes
 * creates a member's nodes the first time they are asked for and returns the same instances
 * afterwards. init hooks a client observer into the session's media client and a subscription
 * observer into every remote stream. Stream events then go through notifyNode, which finds the
 * publishing member by participant id and the node of the stream's kind. onDestroy undoes these
 * hooks.
 */
package com.alibaba.android.mozisdk.conf.service;

import android.content.Context;

import com.alibaba.android.mozisdk.api.SubscriptionObserver;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MemberNode;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;

import org.webrtc.mozi.McsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.BaseConfService;
import unnamed.ConfSessionUtils;
import unnamed.MediaOptions;
import unnamed.ParticipantInfo;

/**
 * The members' layout nodes of a session: each member has its camera node, and a screen-share
 * node while it shares its screen. A member keeps its nodes for the session. A node hears of each
 * change of its member's streams of its kind in the session's media client: a stream added or
 * removed, subscribed or unsubscribed.
 */
public class MemberNodeServiceImpl extends BaseConfService implements MemberNodeService {
    /**
     * Keyed weakly by member, so an entry can go once nothing else holds its member. A WeakHashMap
     * is not thread-safe, so both maps are touched only while holding this object's lock.
     */
    private final Map<ConfMember, MemberNode> cameraNodes = new WeakHashMap<>();
    private final Map<ConfMember, MemberNode> screenNodes = new WeakHashMap<>();
    private McsClientInterface mcsClient;

    /**
     * Subscribing to a stream or dropping it changes what a node can draw, so both events just
     * pass the stream on to notifyNode.
     */
    private final SubscriptionObserver subscriptionObserver = new SubscriptionObserver() {
        @Override
        public void onSubscribed(MoziRemoteStream stream) {
            notifyNode(stream);
        }

        @Override
        public void onUnsubscribed(MoziRemoteStream stream) {
            notifyNode(stream);
        }
    };

    private final McsClientInterface.McsClientObserver clientObserver = new McsClientInterface.McsClientObserver() {
        @Override
        public void onStreamAdded(MoziRemoteStream stream) {
            // A new stream gets the subscription observer here, so that its later subscribe and
            // unsubscribe events reach its node as well.
            stream.addSubscriptionObserver(subscriptionObserver);
            notifyNode(stream);
        }

        @Override
        public void onStreamRemoved(MoziRemoteStream stream) {
            // The removed stream loses the observer, so it keeps no reference to this service.
            stream.removeSubscriptionObserver(subscriptionObserver);
            notifyNode(stream);
        }

        @Override
        public void onSignalDisconnected(int code) {
        }

        @Override
        public void onMcsEvent(McsEvent mcsEvent) {
        }

        @Override
        public void onParticipantJoin(ParticipantInfo participant) {
        }

        @Override
        public void onParticipantLeave(ParticipantInfo participant) {
        }

        @Override
        public void onSignalHeartbeatAlive() {
        }

        @Override
        public void onSignalHeartbeatTimeout() {
        }

        @Override
        public void onServerRejoin(String errId, String[] rejoinList) {
        }
    };

    @Override
    public void init(Context context, IConfSession session) {
        super.init(context, session);
        mcsClient = session.getMcsClient();
        mcsClient.addObserver(clientObserver);
        // Streams that existed before the client observer was added get no onStreamAdded, so they
        // get the subscription observer here.
        for (MoziRemoteStream stream : mcsClient.getRemoteStreams()) {
            stream.addSubscriptionObserver(subscriptionObserver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mcsClient is still null if init never ran; then nothing was hooked and there is nothing
        // to undo.
        if (mcsClient != null) {
            mcsClient.removeObserver(clientObserver);
            // Only streams the client still lists are unhooked here, because onStreamRemoved
            // already unhooked the ones it removed.
            for (MoziRemoteStream stream : mcsClient.getRemoteStreams()) {
                stream.removeSubscriptionObserver(subscriptionObserver);
            }
        }
    }

    /** The node of the stream's publisher of the stream's kind, if the member has one, hears of the change. */
    private void notifyNode(MoziRemoteStream stream) {
        // The stream's origin is looked up as the publisher's participant id. A stream with no
        // known member, or a service with no session, is ignored.
        ConfMember member = getSession() == null ? null : getSession().getMemberByPid(stream.getOrigin());
        if (member == null) {
            return;
        }
        MemberNode node;
        // Only the map lookup holds the lock. The observers run after it is released, so their
        // work does not block getMemberNodes on other threads.
        synchronized (this) {
            // A screen-cast stream goes to the screen node and a stream of any other video type
            // goes to the camera node. A node that getMemberNodes has not created yet hears
            // nothing.
            node = MediaOptions.SOURCE_SCREEN_CAST.equals(stream.getVideoType()) ? screenNodes.get(member) : cameraNodes.get(member);
        }
        if (node != null) {
            node.notifyStreamChanged();
        }
    }

    /**
     * For example, a member who shares a screen gets [camera, screen]. After the sharing stops the
     * member gets [camera], but the screen node stays in its map, so the same node comes back if
     * sharing starts again.
     */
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
        // The camera node is always first, and MemberNodeManager takes index 0 as the member's
        // node.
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
