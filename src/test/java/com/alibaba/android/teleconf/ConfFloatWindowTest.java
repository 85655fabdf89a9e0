/*
 * Robolectric tests of the floating call window. Each test signs in as ME and then either starts a
 * one-to-one call with Bob (uid 2) through ConfCallHelper, or has MeetingSessions.bobsMeeting
 * create a meeting that MeetingServer pushes to ME as an invitation from "2". The window, read
 * through MeetingSessions.floatWindow, is checked through its visible texts, buttons and drag
 * gestures against the session's state, the pages started and the server's member list. endCalls
 * switches off both config flags, destroys the current session and signs the previous user back
 * in, so each test starts without a call.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.teleconf.activities.TeleConfRunningV2Activity;
import com.alibaba.android.teleconf.mozi.v3.minimize.floatview.TeleConfFloatView;
import com.alibaba.android.teleconf.server.MeetingServer;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.R;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class ConfFloatWindowTest {

    /**
     * Filled in signIn before each test. It is used to start calls and to read strings and started
     * activities.
     */
    private Application app;

    /** A user of its own: the meeting server keeps the calls made here in this user's history. */
    private static final long ME = 11L;

    /**
     * The user signed in before ME, returned by signIn and restored in endCalls.
     */
    private long signedInBefore;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        signedInBefore = MeetingSessions.signIn(ME);
    }

    @After
    public void endCalls() {
        // Both flags are reset even in tests that never set them, so a test that fails after
        // setting one cannot leak it into the next.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "float_permission_check_enable", false, null);
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "replace_conf_enabled", false, null);
        MeetingSessions.destroyCurrent();
        MeetingSessions.signBackIn(signedInBefore);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null when no window is shown. The tests use null to mean the window has gone.
     */
    private static TeleConfFloatView floatWindow() {
        return MeetingSessions.floatWindow();
    }

    /**
     * Gathers the texts of visible TextViews, depth first in child order.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Only the view's own visibility is checked, so a visible TextView inside a hidden group
        // is still gathered.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aMinimisedCallFloatsUntilTappedBackOrEnded() {
        UserIdentityObject bob = new UserIdentityObject();
        bob.uid = 2;
        bob.nick = "Bob";
        // The call is started from the application context rather than an activity.
        unnamed.ConfCallHelper.startCall(app, Collections.singletonList(bob), null);
        idle();
        IConfSession call = ConfEngine.getInstance().getCurrentSession();
        assertEquals(IConfSession.ConfState.Running, call.getState());
        // getNextStartedActivity removes the call page's intent, so the check after the tap sees
        // only the intent opened by the tap.
        assertEquals(TeleConfRunningV2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        TelConfInterface.getInstance().showFloatingConf();
        idle();
        TeleConfFloatView window = floatWindow();
        assertNotNull(window);
        List<String> shown = texts(window);
        // The failure message lists every text found, to show what the window held instead.
        assertTrue(shown.toString(), shown.contains("Bob"));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.dt_conf_float_status_in_call)));

        // a tap leads back to the call's page and takes the window away
        window.performClick();
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TeleConfRunningV2Activity.class.getName(), opened.getComponent().getClassName());
        assertNull(floatWindow());
        // Closing the window must not end the call.
        assertEquals(IConfSession.ConfState.Running, call.getState());

        // minimised again, the window goes at once when the user leaves the call
        TelConfInterface.getInstance().showFloatingConf();
        idle();
        assertNotNull(floatWindow());
        // Leaving the call removes a shown window once the looper has idled.
        call.leave();
        idle();
        assertNull(floatWindow());
    }

    /**
     * The query answers into the Holder, MeetingSessions.await hands back the answer, and its
     * active member ids are returned.
     */
    private List<Long> membersOf(MeetingServer server, String roomCode) {
        MeetingSessions.Holder<MoziConfInfoObject> found = new MeetingSessions.Holder<>();
        server.queryConfByRoomCode(roomCode, found);
        return MeetingSessions.await(found).activeConfMembers;
    }

    @Test
    public void anInvitationRingsInAFloatingWindowAndAcceptingJoinsTheMeeting() {
        MeetingServer server = (MeetingServer) ServiceLocator.get(MoziConfAppService.class);
        // The meeting that ME is invited to below. Its confId is used to push the invitation and
        // its roomCode to query the members.
        MoziConfInfoObject conf = MeetingSessions.bobsMeeting("Design review", "video_conf", false, ME);

        // The push from inviter "2" must succeed. After idling, the ringing session is current and
        // in the Incoming state.
        assertTrue(server.pushInvitation(conf.confId, "2"));
        idle();
        IConfSession ringing = ConfEngine.getInstance().getCurrentSession();
        assertNotNull(ringing);
        assertEquals(IConfSession.ConfState.Incoming, ringing.getState());
        TeleConfFloatView window = floatWindow();
        assertNotNull(window);
        List<String> shown = texts(window);
        // Besides the texts, the failure message carries whether the window is attached.
        assertTrue(shown.toString() + window.isAttachedToWindow(), shown.contains(app.getString(R.string.dt_conf_incoming_invited_by, "Bob")));
        assertTrue(shown.toString(), shown.contains("Design review"));

        // Accepting puts the session in Running, closes the window, opens the running page and
        // adds ME to the server's members.
        window.findViewById(R.id.conf_accept_btn).performClick();
        idle();
        assertEquals(IConfSession.ConfState.Running, ringing.getState());
        assertNull(floatWindow());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TeleConfRunningV2Activity.class.getName(), opened.getComponent().getClassName());
        assertTrue(membersOf(server, conf.roomCode).contains(ME));
    }

    @Test
    public void aDeclinedInvitationShowsItsEndForAMomentAndLeavesTheMeetingToOthers() {
        MeetingServer server = (MeetingServer) ServiceLocator.get(MoziConfAppService.class);
        MoziConfInfoObject conf = MeetingSessions.bobsMeeting("Design review", "video_conf", false, ME);
        server.pushInvitation(conf.confId, "2");
        idle();
        IConfSession ringing = ConfEngine.getInstance().getCurrentSession();
        TeleConfFloatView window = floatWindow();

        window.findViewById(R.id.conf_reject_btn).performClick();
        idle();
        assertEquals(IConfSession.ConfState.Ended, ringing.getState());
        // The ended session keeps the window up until the looper clock moves on one second.
        assertNotNull("the window shows the end for a moment", floatWindow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(floatWindow());
        assertFalse(membersOf(server, conf.roomCode).contains(ME));
        // Only Bob remains a member, so declining removes no one else and the meeting goes on.
        assertEquals(Collections.singletonList(2L), membersOf(server, conf.roomCode));
        // Declining opens no page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withReplaceConfOnADeclinedInvitationOffersQuickRepliesThatReachTheInviterAsAChatMessage() {
        // With this flag on, a decline leaves the window up with a pending tip and a quick-reply
        // button.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "replace_conf_enabled", true, null);
        MeetingServer server = (MeetingServer) ServiceLocator.get(MoziConfAppService.class);
        MoziConfInfoObject conf = MeetingSessions.bobsMeeting("Design review", "video_conf", false, ME);
        server.pushInvitation(conf.confId, "2");
        idle();
        IConfSession ringing = ConfEngine.getInstance().getCurrentSession();
        TeleConfFloatView window = floatWindow();

        window.findViewById(R.id.conf_reject_btn).performClick();
        idle();
        assertEquals(IConfSession.ConfState.Ended, ringing.getState());
        assertEquals("a decline ends with the declined code", 15485, ringing.getEndedCode());
        assertTrue(texts(window).contains(app.getString(R.string.dt_conf_reject_pending_tips)));

        window.findViewById(R.id.conf_incoming_quick_reply_button).performClick();
        idle();
        assertTrue(texts(window).contains(app.getString(R.string.dt_conf_quick_reply_tips, "Bob")));
        ViewGroup replies = window.findViewById(R.id.quick_reply_message_list);
        // Three replies are offered. The one at index 1 is expected to carry the
        // dt_tele_msg_reply_three text.
        assertEquals(3, replies.getChildCount());
        String reply = app.getString(R.string.dt_tele_msg_reply_three);
        replies.getChildAt(1).performClick();
        idle();
        assertNull("the window closes on a reply", floatWindow());

        // the reply is a text of the single chat with Bob
        final List<Message> sent = new ArrayList<>();
        // Opens the single chat with uid 2 and lists up to ten earlier messages. Either failure
        // throws an AssertionError from its callback.
        IMEngine.getIMService(ConversationService.class).createConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation chat) {
                chat.listPreviousMessages(null, false, 10, new Callback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        throw new AssertionError(reason);
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                throw new AssertionError(reason);
            }
        }, null, null, null, Conversation.TYPE_SINGLE, 2L);
        idle();
        // Exactly one message, sent by ME, holding the chosen reply text.
        assertEquals(1, sent.size());
        assertEquals(ME, sent.get(0).senderId());
        assertEquals(reply, ((MessageContent.TextContent) sent.get(0).messageContent()).text());
    }

    @Test
    public void withThePermissionCheckOnACallFloatsOnlyWhileTheAppMayDrawOverOthers() {
        // With the check on, the window depends on the overlay permission that ShadowSettings
        // reports.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "float_permission_check_enable", true, null);
        UserIdentityObject bob = new UserIdentityObject();
        bob.uid = 2;
        bob.nick = "Bob";
        unnamed.ConfCallHelper.startCall(app, Collections.singletonList(bob), null);
        idle();

        ShadowSettings.setCanDrawOverlays(false);
        TelConfInterface.getInstance().showFloatingConf();
        idle();
        // Without the permission no window is shown, but the call keeps running, so the next
        // request can show the window.
        assertNull(floatWindow());

        ShadowSettings.setCanDrawOverlays(true);
        TelConfInterface.getInstance().showFloatingConf();
        idle();
        assertNotNull(floatWindow());
    }

    @Test
    public void aRingingWindowDraggedUpLetsTheInvitationGo() {
        MeetingServer server = (MeetingServer) ServiceLocator.get(MoziConfAppService.class);
        MoziConfInfoObject conf = MeetingSessions.bobsMeeting("Design review", "video_conf", false, ME);
        server.pushInvitation(conf.confId, "2");
        idle();
        IConfSession ringing = ConfEngine.getInstance().getCurrentSession();
        TeleConfFloatView window = floatWindow();

        // A 200-pixel upward drag at a fixed x, from y 500 to y 300, with the events stamped 0, 50
        // and 100 ms after t.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        idle();

        assertEquals(IConfSession.ConfState.Ended, ringing.getState());
        assertNull(floatWindow());
        // Unlike the declined invitation, which kept its window up for a moment, the drag closes
        // the window and clears the current session, while Bob remains the only member.
        assertNull(ConfEngine.getInstance().getCurrentSession());
        assertEquals(Collections.singletonList(2L), membersOf(server, conf.roomCode));
    }
}
