/*
 * Drives the in-meeting page through a meeting started from the create page, checking what the
 * page shows and what each control does. Setup signs in a fixed user and registers Ann as a
 * contact, and teardown leaves any current meeting and restores the earlier sign-in. Each test
 * calls startMeeting, which goes through the facade and the create page, takes the intent the
 * create page started and builds the in-meeting page from it. It then reads the engine's active
 * session to compare against. The tests cover settings, leaving, back navigation to the floating
 * window, adding people, calling again after the end, and timed notices.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.activities.TeleConfRunningV2Activity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.dialog.ConfPushNotificationDialog;
import com.alibaba.android.teleconf.widget.TeleReminderViewV2;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import unnamed.CallManager;
import unnamed.CallState;
import unnamed.CreateConfParams;
import unnamed.R;
import unnamed.ServiceLocator;

/** The in-meeting page: a meeting started on the create page goes on there. */
@RunWith(RobolectricTestRunner.class)
public class ConfRunningPageTest {
    /**
     * Fixed uids: ME is the signed-in user, and ANN is the one contact every meeting here calls.
     */
    private static final long ME = 3141L;
    private static final long ANN = 3142L;

    /**
     * The uid that was signed in before this test, kept so that leave() can restore it for the
     * tests that follow.
     */
    private long signedInBefore;

    @Before
    public void signIn() {
        // signIn returns the previously signed-in uid, which is the value leave() later passes to
        // signBackIn.
        signedInBefore = MeetingSessions.signIn(ME);
        ((ContactServer) ServiceLocator.get(ContactIService.class)).addUser(ANN, "Ann", "13800003142");
    }

    @After
    public void leave() {
        // Ends any meeting that a failing test left running, so the next test starts with no
        // active session.
        MeetingSessions.leaveCurrent();
        MeetingSessions.signBackIn(signedInBefore);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a TextView's current text by id; a missing view causes a NullPointerException and a
     * view of another type causes a ClassCastException.
     */
    private static String text(TeleConfRunningV2Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Starts a meeting calling Ann on the create page and opens the page it leads to. */
    private static TeleConfRunningV2Activity startMeeting(String title) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreateConfParams params = new CreateConfParams();
        params.title = title;
        params.fromCid = "cid-running";
        params.calleeList = Collections.singletonList(ANN);
        // The facade is asked to open the create page, and idling lets that start go out before
        // CreatePage.open picks it up from the starting activity.
        TelConfInterface.getInstance().navToCreateMoziConf(from, params);
        idle();
        TeleVideoConfActivity createPage = CreatePage.open(from);
        CreatePage.tapStart(createPage);
        // getNextStartedActivity takes the intent the create page started; a null result means
        // nothing was started, and the assert reports that.
        Intent next = shadowOf(createPage).getNextStartedActivity();
        assertNotNull("the create page leads to the in-meeting page", next);
        assertEquals(TeleConfRunningV2Activity.class.getName(), next.getComponent().getClassName());
        // Building the page from that exact intent gives it the extras the create page set, so the
        // page opens on the meeting that was just started.
        TeleConfRunningV2Activity page = Robolectric.buildActivity(TeleConfRunningV2Activity.class, next).setup().get();
        idle();
        return page;
    }

    @Test
    public void aMeetingStartedOnTheCreatePageGoesOnInItsPageUntilTheUserLeaves() {
        TeleConfRunningV2Activity page = startMeeting("Retro");
        IConfSession session = ConfEngine.getInstance().getActiveSession();
        assertNotNull(session);
        assertEquals("Retro", text(page, R.id.conf_running_title));
        // The room code shown must be the one held by the engine's session, so the page reads it
        // from the meeting and does not produce its own.
        assertEquals(session.getConfInfo().getConfInfoModel().roomCode, text(page, R.id.conf_running_room_code));
        assertEquals(page.getString(R.string.dt_conf_float_status_in_conf), text(page, R.id.conf_running_status));
        assertEquals(CallState.RUNNING, CallManager.getInstance().getState());

        page.findViewById(R.id.conf_running_settings).performClick();
        idle();
        // The panel is found by its fragment tag; the safety item being present shows that the
        // panel's content was laid out as well.
        assertNotNull("the meeting's settings panel opens over the page",
                page.getSupportFragmentManager().findFragmentByTag("MoziVideoConfRunningMoreSettingFragmentV2"));
        assertNotNull(page.findViewById(R.id.conf_manage_item_safety));
        // Pops the settings panel at once, so the page is back in its plain state before the leave
        // button is tested.
        page.getSupportFragmentManager().popBackStackImmediate();

        page.findViewById(R.id.conf_running_leave).performClick();
        idle();
        // Leaving from the page must end the session itself, not only close the page.
        assertEquals(IConfSession.ConfState.Ended, session.getState());
        assertTrue(page.isFinishing());
    }

    @Test
    public void goingBackFromThePageMinimisesTheMeetingToItsFloatingWindow() {
        TeleConfRunningV2Activity page = startMeeting("Retro");
        IConfSession session = ConfEngine.getInstance().getActiveSession();
        page.findViewById(R.id.conf_running_settings).performClick();
        idle();
        // The first back press is taken by the open settings panel, so the page stays and no
        // floating window appears yet.
        page.onBackPressed();
        idle();
        assertFalse("back first closes the settings panel", page.isFinishing());
        assertNull(MeetingSessions.floatWindow());

        // The second back press finishes the page, while the session keeps running and a floating
        // window takes over.
        page.onBackPressed();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(IConfSession.ConfState.Running, session.getState());
        assertNotNull(MeetingSessions.floatWindow());
    }

    @Test
    public void addingPeopleHandsThePickerOnWhileTheMeetingGoesOn() {
        TeleConfRunningV2Activity page = startMeeting("Retro");
        IConfSession session = ConfEngine.getInstance().getActiveSession();

        // Tapping add member finishes the page but keeps the session running, which is all the
        // test asserts about the picker's hand-off.
        page.findViewById(R.id.conf_running_add_member).performClick();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(IConfSession.ConfState.Running, session.getState());
    }

    @Test
    public void anEndedMeetingCallsItsPeopleAgainInANewMeeting() {
        TeleConfRunningV2Activity page = startMeeting("Retro");
        IConfSession first = ConfEngine.getInstance().getActiveSession();
        View callAgain = page.findViewById(R.id.conf_running_call_again);
        // While the session runs, call-again is hidden; it is expected to appear only after the
        // meeting ends.
        assertEquals("a meeting going on is not called again", View.GONE, callAgain.getVisibility());

        // The meeting is left through the session and not through the page's button, so the page
        // must react to the session's state change by itself.
        first.leave();
        idle();
        assertEquals(page.getString(R.string.dt_conf_float_status_ended), text(page, R.id.conf_running_status));
        assertEquals(View.VISIBLE, callAgain.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.conf_running_leave).getVisibility());

        // Call again must start a second, distinct session titled after its single callee Ann, put
        // CallManager back at IDLE and finish the page.
        callAgain.performClick();
        idle();
        IConfSession second = ConfEngine.getInstance().getActiveSession();
        assertNotNull(second);
        assertNotSame(first, second);
        assertEquals("the new meeting is named after the people it calls", "Ann",
                second.getConfInfo().getConfInfoModel().title);
        assertEquals(CallState.IDLE, CallManager.getInstance().getState());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNoticeOfTheMeetingShowsOnItsPageForAMoment() {
        TeleConfRunningV2Activity page = startMeeting("Retro");
        IConfSession session = ConfEngine.getInstance().getActiveSession();
        TeleReminderViewV2 reminders = page.findViewById(R.id.conf_running_reminder);
        assertEquals(View.GONE, reminders.getVisibility());
        // The reminder view is already attached while hidden, so showing a notice only has to
        // change its visibility.
        assertTrue(reminders.isAttachedToWindow());

        // buildToastRunnable returns the work that shows the notice; running it directly and then
        // idling puts the text into the page's reminder view.
        new ConfPushNotificationDialog().buildToastRunnable(session, "Five minutes left").run();
        idle();
        assertEquals(View.VISIBLE, reminders.getVisibility());
        assertEquals("Five minutes left", ((TextView) reminders.findViewById(R.id.txt_reminder)).getText().toString());

        // Advancing the looper clock by four seconds runs any delayed hide, and the notice must be
        // gone within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, reminders.getVisibility());
    }
}
