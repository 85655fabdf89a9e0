/*
 * Robolectric tests of meeting member tiles and decor views. The helpers chain into one path:
 * bobCallsWithVideo has Bob (user 2) create and join a p2p meeting with his camera on. The server
 * then pushes an invitation, leaving a ringing session as the engine's current one.
 * answerWithCamera accepts that session, and minimisedTile opens the floating window and returns
 * its member tile. The tests check what the tile shows, when its render is enabled, and which
 * media subscriptions the McsServerStandIn singleton records as Bob publishes and withdraws his
 * camera. Each test ends by destroying the current session and restoring the earlier sign-in.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;

import com.alibaba.android.moziapp.ui.BaseMemberDecorView;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MemberNode;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleConfFloatView;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.VideoTalkFloatMemberView;
import com.alibaba.android.teleconf.mozi.v3.view.LargeScreenShareDecorView;
import com.alibaba.android.teleconf.mozi.v3.view.MoziMemberDecorView;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.teleconf.server.MeetingServer;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.alibaba.android.mozisdk.mozi.client.McsServerStandIn;
import owt.conference.api.SubscriptionParams;
import owt.conference.api.VideoSubscriptionConfig;

import unnamed.ConfAcceptOptions;
import unnamed.R;
import unnamed.ServiceLocator;

/** The member tiles of a meeting: the other member's picture in a video call's floating window, and the decor of one's own screen share. */
@RunWith(RobolectricTestRunner.class)
public class MemberTilesTest {

    /**
     * The tester's uid. It is passed to bobsMeeting so the tester is signed back in after Bob, and
     * it is expected as the subscriber id.
     */
    private static final long ME = 12L;

    private Application app;
    private long signedInBefore;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        signedInBefore = MeetingSessions.signIn(ME);
    }

    @After
    public void endCalls() {
        // Destroys the session whether it ran or was only ringing, then restores the user signed
        // in before.
        MeetingSessions.destroyCurrent();
        MeetingSessions.signBackIn(signedInBefore);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TeleConfFloatView floatWindow() {
        return MeetingSessions.floatWindow();
    }

    /**
     * Pre-order walk that appends the text of each TextView for which isShown() is true. Views
     * that are not VISIBLE, or that sit under a hidden ancestor, are skipped. For the floating
     * tile this gives ["Bob"].
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Bob (user 2) starts a video call to the tester on the meeting server; the tester's phone rings. */
    private static IConfSession bobCallsWithVideo() {
        MoziConfInfoObject conf = MeetingSessions.bobsMeeting("Bob", "p2p", true, ME);
        MeetingServer server = (MeetingServer) ServiceLocator.get(MoziConfAppService.class);
        // pushInvitation's result is asserted, so an invitation the server does not deliver fails
        // here rather than later.
        assertTrue(server.pushInvitation(conf.confId, "2"));
        idle();
        // Taken after the idle, because the pushed invitation is handled on the main looper before
        // a ringing session becomes current.
        return ConfEngine.getInstance().getCurrentSession();
    }

    private static void answerWithCamera(IConfSession call) {
        ConfAcceptOptions withCamera = new ConfAcceptOptions();
        withCamera.preset.setCameraOpen(true);
        // Accepts with the camera preset on and no callback; the idle lets the session reach its
        // new state.
        call.accept(withCamera, null);
        idle();
    }

    /** The call is minimised: the other member's tile in its floating window. */
    private VideoTalkFloatMemberView minimisedTile() {
        TelConfInterface.getInstance().showFloatingConf();
        // The window is added on the looper, so floatWindow() would return null without this idle.
        idle();
        return floatWindow().findViewById(R.id.video_talk_float_member_view);
    }

    @Test
    public void aMinimisedVideoCallShowsTheOtherMembersTileInItsWindow() {
        IConfSession call = bobCallsWithVideo();
        answerWithCamera(call);
        assertEquals(IConfSession.ConfState.Running, call.getState());

        TelConfInterface.getInstance().showFloatingConf();
        idle();
        TeleConfFloatView window = floatWindow();
        assertNotNull(window);
        VideoTalkFloatMemberView tile = window.findViewById(R.id.video_talk_float_member_view);
        assertNotNull(tile);
        assertEquals(View.VISIBLE, tile.getVisibility());
        MemberNode node = tile.getMemberNode();
        assertEquals("2", node.getMember().getUid());
        // The tile holds Bob's member (uid "2") with a Camera-type node, not a screen-share node.
        assertEquals(MemberNode.NodeType.Camera, node.getType());
        // no video renders here, so Bob's name stands in the picture's place; the small window leaves out the decor's name
        List<String> inTile = texts(tile, new ArrayList<String>());
        assertEquals(Collections.singletonList("Bob"), inTile);
        assertTrue(((MoziMemberDecorView) tile.getDecorView()).isFloating());

        call.leave();
        idle();
        // Leaving the call removes the floating window entirely, so no TeleConfFloatView is left
        // among the window manager's views.
        assertNull(floatWindow());
    }

    @Test
    public void ownScreenShareDecorAsksBeforeStoppingOnceItShowsAMember() {
        // A bare Activity hosts the decor, with no meeting session behind it.
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        LargeScreenShareDecorView decor = new LargeScreenShareDecorView(page);
        decor.stopScreenShareView.performClick();
        idle();
        // Robolectric resets dialogs between tests, so a null latest dialog means this click
        // showed none.
        assertNull("no member shown, no hint", ShadowDialog.getLatestDialog());

        // bindMember is called through the base decor type.
        BaseMemberDecorView bound = decor;
        // A ScreenShare node for the tester's own uid.
        bound.bindMember(new MemberNode(new com.alibaba.android.mozisdk.conf.ConfMember(String.valueOf(ME), true), MemberNode.NodeType.ScreenShare));
        decor.stopScreenShareView.performClick();
        idle();
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(hint);
        assertTrue(hint.isShowing());
    }

    @Test
    public void theServersParticipantIdBecomesTheMembersSessionId() {
        IConfSession call = bobCallsWithVideo();
        answerWithCamera(call);
        com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel model = new com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel();
        com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel bob = new com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel();
        bob.userId = "2";
        bob.participantId = "pid-bob";
        model.userList = Collections.singletonList(bob);
        // The model lists only Bob, with just userId and participantId set. The call is
        // synchronous, so the session id is checked without idling.
        call.syncConfInfo(model);
        assertEquals("pid-bob", call.getMember("2").getSessionId());
    }

    @Test
    public void aRingingCallsTileRendersTheOtherMemberOnlyOnceTheCallRuns() {
        IConfSession call = bobCallsWithVideo();
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VideoTalkFloatMemberView tile = new VideoTalkFloatMemberView(page);
        // A tile built on a plain activity and bound to the still-ringing call, outside any
        // floating window.
        tile.initSession(call);
        tile.show();
        unnamed.SmartConfRender render = tile.getRender();
        assertEquals("2", render.getMember().getUid());
        // While ringing, the render already holds Bob's member but has no target and rendering is
        // off.
        assertFalse("Bob is not drawn while the call rings", render.renderProxy.isRenderEnabled());
        assertNull(render.renderProxy.getTarget());

        answerWithCamera(call);
        assertEquals(IConfSession.ConfState.Running, call.getState());
        assertTrue(render.renderProxy.isRenderEnabled());
        // After answering, the render's target is Bob's uid and rendering is on; hideMember
        // switches it off again.
        assertEquals("2", render.renderProxy.getTarget());

        tile.hideMember();
        assertFalse(render.renderProxy.isRenderEnabled());
    }

    @Test
    public void aCameraTheOtherMemberPublishesIsSubscribedForTheTileWhoseRenderHearsIt() {
        IConfSession call = bobCallsWithVideo();
        answerWithCamera(call);
        VideoTalkFloatMemberView tile = minimisedTile();
        unnamed.SmartConfRender render = tile.getRender();
        McsServerStandIn media = McsServerStandIn.getInstance();
        // The media room is keyed by the meeting's conference id.
        String room = call.getConfId();
        assertTrue("Bob publishes nothing yet", media.subscriptionsOf(room).isEmpty());
        assertNull(render.getStreamId());

        // Bob's client publishes his camera in the meeting's media room
        String bobsCamera = media.publish(room, "2", "camera", true, new VideoSubscriptionConfig(
                Arrays.asList("1280x720", "640x360", "320x180"), Arrays.asList(15, 30), Arrays.asList(1.0), Arrays.asList(100)));
        // Lets the publish reach the tester's client, which subscribes to it for the tile.
        idle();
        List<McsServerStandIn.Subscription> subscriptions = media.subscriptionsOf(room);
        assertEquals(1, subscriptions.size());
        // The subscriber id is the tester's uid as a string, "12".
        assertEquals(String.valueOf(ME), subscriptions.get(0).subscriberId);
        assertEquals(bobsCamera, subscriptions.get(0).streamId);
        // the small window asks the low level: Bob's smallest picture, video only
        SubscriptionParams params = subscriptions.get(0).params;
        assertTrue(params.b);
        assertFalse(params.a);
        // The expected 320 and 180 match the published "320x180" entry, and 30 the larger of the
        // two published rates.
        assertEquals(320, params.c);
        assertEquals(180, params.d);
        assertEquals(30, params.g);
        assertEquals(bobsCamera, render.getStreamId());
        assertNotNull(call.getMcsClient().getStream(bobsCamera).getSubscription());

        // Bob's camera goes off: the subscription ends and the render has no stream
        media.unpublish(room, bobsCamera);
        // After the unpublish is delivered, the server, the render and its proxy all hold no
        // stream.
        idle();
        assertTrue(media.subscriptionsOf(room).isEmpty());
        assertNull(render.getStreamId());
        assertNull(render.renderProxy.getSubscribedStream());
    }

    @Test
    public void aCameraPublishedWhileTheCallRingsIsSubscribedOnceAnsweredAndLetGoOnLeaving() {
        IConfSession call = bobCallsWithVideo();
        McsServerStandIn media = McsServerStandIn.getInstance();
        String room = call.getConfId();
        // Published while the call still rings, with one 640x360 layer at 15.
        String bobsCamera = media.publish(room, "2", "camera", true, new VideoSubscriptionConfig(
                Arrays.asList("640x360"), Arrays.asList(15), Arrays.asList(1.0), Arrays.asList(100)));
        idle();
        // The tester is not in the media room until answering, so nothing is subscribed yet.
        assertTrue("not in the room before answering", media.subscriptionsOf(room).isEmpty());

        answerWithCamera(call);
        VideoTalkFloatMemberView tile = minimisedTile();
        // The tile picks up the stream published before answering, with exactly one subscription.
        assertEquals(bobsCamera, tile.getRender().getStreamId());
        assertEquals(1, media.subscriptionsOf(room).size());

        call.leave();
        idle();
        // Leaving the call ends the subscription.
        assertTrue(media.subscriptionsOf(room).isEmpty());
    }
}
