/*
 * Robolectric tests that drive the home screen's meetings tab with real taps and run the main
 * looper after each step. They read the meeting list by measuring and laying it out at 1080 by
 * 1920 pixels, then collecting the text of every TextView in it. Tests switch the signed-in user
 * through AuthService to act as caller, host or invitee, and sign back in as the tester afterwards
 * so the next test starts from the same user. Sessions joined in a test are left in finally blocks
 * so that later tests do not find them. A test resets the click throttle's static last-tap time by
 * reflection before a tap that would otherwise be dropped.
 */
package com.alibaba.android.teleconf;

import com.alibaba.wukong.auth.AuthService;
import org.junit.Before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.home.voip.missed.TeleVoipMissedBottomFragmentV2;
import com.alibaba.android.teleconf.home.voip.missed.TeleVoipMissedTipView;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.TelePreTitle;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ConfCallHelper;
import unnamed.ServiceLocator;

/**
 * Each test builds its own HomeActivityV2, but meetings, calls and the signed-in user live in
 * services outside the activity, so tests use distinct user ids or clean up after themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfHomeTabTest {
    /** The tester, whose meetings and calls no other test makes. */
    private static final long ME = 3181L;

    /** The home screen opens for a signed-in user only. */
    @Before
    public void signIn() {
        // Tests that sign in as someone else end by signing in as the tester again, so each test
        // starts with this user.
        AuthService.getInstance().login(ME, "tester");
    }

    /**
     * Walks the view tree depth first, adding a parent's text before its children's, in child
     * index order. Only views that exist at the time are visited, so a RecyclerView contributes
     * only the rows it has laid out.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static List<String> listTexts(HomeActivityV2 activity) {
        // Fails the test here, rather than with a NullPointerException later, when the meetings
        // tab has not put its list in the activity.
        RecyclerView list = activity.findViewById(R.id.tele_conf_home_meeting_list);
        assertNotNull(list);
        // A RecyclerView creates and binds its rows only during layout, so without this measure
        // and layout pass the list would have no children and no texts. With an exact 1920-pixel
        // height, rows that would fall below the screen are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        texts(list, out);
        return out;
    }

    private static void openMeetingTab(HomeActivityV2 activity) {
        FernTabSeatAppView tabBar = activity.findViewById(R.id.home_tab_bar);
        // Tapping another seat first makes the tap on the meetings seat a switch to that tab
        // rather than a repeat tap. Each call therefore enters the tab anew, which the tests rely
        // on to see changes made since the last visit.
        tabBar.tabContainer.getChildAt(0).performClick();
        // the fourth seat is the meetings tab
        tabBar.tabContainer.getChildAt(3).performClick();
        // Runs the work the tab switch posted to the main looper, so the tab's views exist when
        // the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meetingTabListsRunningMeetingThenItsRecord() {
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        openMeetingTab(activity);
        // With no meetings yet, the list shows its empty-state text.
        assertTrue(listTexts(activity).contains(activity.getString(R.string.dt_conf_home_no_conf)));

        UserIdentityObject bob = new UserIdentityObject();
        bob.uid = 2002;
        bob.nick = "Bob";
        // Starts a meeting call from the tester to one other user; the looper must run before the
        // session reaches the Running state.
        ConfCallHelper.startConfCall(activity, Collections.singletonList(bob), null);
        shadowOf(Looper.getMainLooper()).idle();
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        assertNotNull(session);
        assertTrue(session.getState() == IConfSession.ConfState.Running);

        // The tab is entered again so that its list reflects the running session.
        openMeetingTab(activity);
        List<String> running = listTexts(activity);
        assertTrue(running.toString(), running.contains("Bob"));
        // While a meeting runs, its row replaces the empty-state text.
        assertFalse(running.contains(activity.getString(R.string.dt_conf_home_no_conf)));

        // After leaving, the list shows the empty-state text again and keeps the other user's name
        // in a history record of the call.
        session.leave();
        shadowOf(Looper.getMainLooper()).idle();
        openMeetingTab(activity);
        List<String> after = listTexts(activity);
        assertTrue(after.toString(), after.contains(activity.getString(R.string.dt_conf_home_no_conf)));
        assertTrue(after.toString(), after.contains("Bob"));
        TeleVoipMissedTipView tip = activity.findViewById(R.id.viop_missed_view);
        // No call has been missed yet, so the missed-call tip is hidden.
        assertEquals(View.GONE, tip.getVisibility());

        // Bob calls the tester, who never answers; Bob hangs up: the list's top row tells of the missed call
        AuthService.getInstance().login(2002L, "Bob");
        UserIdentityObject tester = new UserIdentityObject();
        tester.uid = ME;
        tester.nick = "tester";
        // Signed in as the second user, this starts a call to the tester. The session is left
        // before the tester answers, which makes the call a missed one for the tester.
        ConfCallHelper.startCall(activity, Collections.singletonList(tester), null);
        shadowOf(Looper.getMainLooper()).idle();
        ConfEngine.getInstance().getCurrentSession().leave();
        shadowOf(Looper.getMainLooper()).idle();
        // Back as the tester, the tab is entered again and laid out. The text listTexts returns is
        // not used; the call is made for its layout pass.
        AuthService.getInstance().login(ME, "tester");
        openMeetingTab(activity);
        listTexts(activity);
        tip = activity.findViewById(R.id.viop_missed_view);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The tip's text is the missed-call string formatted with a count of 1, one call missed.
        assertEquals(activity.getString(R.string.dt_conf_missed_voip_tip, 1), tip.getText().toString());

        // a tap on the tip lists the missed call in a sheet
        tip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by the tag it was added under. The instanceof check also fails when
        // no fragment has that tag.
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("TeleVoipMissedBottomFragment");
        assertTrue(sheet instanceof TeleVoipMissedBottomFragmentV2);
        RecyclerView missed = sheet.requireView().findViewById(R.id.voip_missed_list_records);
        // The sheet's list holds exactly the one missed call.
        assertEquals(1, missed.getAdapter().getItemCount());
    }

    /** Whether the view is drawn: visible, in a window and of some size. */
    private static boolean shown(View view) {
        // isShown also checks that every ancestor is visible. Width and height stay zero until
        // layout, so callers lay the list out before they ask.
        return view != null && view.isShown() && view.isAttachedToWindow() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The row of the list whose title is the text. */
    private static View rowOf(HomeActivityV2 activity, String title) {
        RecyclerView list = activity.findViewById(R.id.tele_conf_home_meeting_list);
        // Only rows the list has laid out are checked; a row further down is not found, and the
        // method returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            if (texts.contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A meeting booked an hour ahead, to which Ivan is invited. */
    private static MoziConfInfoObject book(String title) {
        MoziConfInfoModel request = new MoziConfInfoModel();
        request.title = title;
        request.confType = "conf";
        request.startTime = System.currentTimeMillis() + 3_600_000L;
        request.endTime = request.startTime + 1_800_000L;
        MoziConfUserModel ivan = new MoziConfUserModel();
        ivan.userId = "5512";
        request.userList = Collections.singletonList(ivan);
        MeetingSessions.Holder<MoziConfInfoObject> created = new MeetingSessions.Holder<>();
        ServiceLocator.get(MoziConfAppService.class).createConf(request, created);
        // Holder is passed as the service's callback, and await returns the meeting it receives.
        return MeetingSessions.await(created);
    }

    /** Ivan taps the booked meeting's row in his tab: its page opens. */
    private static TeleVideoConfActivity openBooked(HomeActivityV2 activity, String title) {
        View row = rowOf(activity, title);
        // The row must be drawn, not only present, for a user to tap it.
        assertTrue(shown(row));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent but does not start the activity, so the page is
        // built from the intent here. getNextStartedActivity also removes the intent from the
        // queue.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the booked meeting's row opens its page", opened);
        TeleVideoConfActivity page = Robolectric.buildActivity(TeleVideoConfActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TelePreTitle pageTitle = page.findViewById(R.id.conf_pre_title_layout);
        // The pre-join title shows that the tapped row opened the page of its own meeting.
        assertEquals(title, pageTitle.getTitle().toString());
        return page;
    }

    /** Join on the page (which drops a tap too close to the last one, whose time is kept across tests while the clock starts anew). */
    private static void tapJoin(TeleVideoConfActivity page) throws Exception {
        // The throttle's static last-tap time is set to zero and the looper clock is moved on one
        // second, so the gap since the recorded tap is at least one second.
        java.lang.reflect.Field lastTap = unnamed.ClickThrottle.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.findViewById(R.id.btn_join_conf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMeetingScheduledForLaterIsListedAsScheduledUntilSomeoneJoinsIt() throws Exception {
        // The host, with id 5511, signs in and books both meetings before the invitee looks at the
        // tab.
        AuthService.getInstance().login(5511L, "Hana");
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        openMeetingTab(activity);
        MoziConfInfoObject conf = book("Retro");
        MoziConfInfoObject called = book("Budget call-off");

        openMeetingTab(activity);
        List<String> rows = listTexts(activity);
        // A booked meeting shows under the schedule heading, and none is shown as ongoing.
        assertTrue(rows.toString(), rows.contains(activity.getString(R.string.dt_conf_home_schedule_title)));
        assertFalse(rows.toString(), rows.contains(activity.getString(R.string.dt_conference_status_ongoing)));
        int title = rows.indexOf("Retro");
        // The text right after the title must contain " - ", the separator of the row's time
        // range.
        assertTrue(rows.toString(), title >= 0 && rows.get(title + 1).contains(" - "));

        // Ivan, who is invited, sees it booked in his tab too; tapping its row opens its page
        AuthService.getInstance().login(5512L, "Ivan");
        // Whatever fails below, the finally block signs the tester back in and leaves any joined
        // session.
        try {
            openMeetingTab(activity);
            rows = listTexts(activity);
            assertTrue(rows.toString(), rows.contains("Retro")
                    && rows.contains(activity.getString(R.string.dt_conf_home_schedule_title)));
            // the host calls the other one off after his tab has loaded: its page's join tells
            // why and puts the spinner away
            TeleVideoConfActivity page = openBooked(activity, "Budget call-off");
            MeetingSessions.Holder<Boolean> ended = new MeetingSessions.Holder<>();
            // The host, "5511", leaves with the flag set to true, as the join-check tests' end()
            // does to end a meeting for all. The invitee's page still shows the meeting it loaded
            // before this.
            ServiceLocator.get(MoziConfAppService.class).leaveConf(called.confId, "5511", true, ended);
            MeetingSessions.await(ended);
            tapJoin(page);
            // Joining the ended meeting shows a toast whose left text carries the service's
            // "conference not found" reason.
            assertEquals("conference not found", ((com.alibaba.android.teleconf.mozi.view.toast.TeleConfToastView)
                    ShadowToast.getLatestToast().getView()).getNotifyLeft().getText().toString());
            // The progress dialog shown for the join has been dismissed once the join failed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // he comes early to the first and joins there: it runs from then on
            tapJoin(openBooked(activity, "Retro"));
            // Joining the booked meeting early makes it the active session.
            assertEquals(conf.confId, ConfEngine.getInstance().getActiveSession().getConfId());
            AuthService.getInstance().login(5511L, "Hana");
            openMeetingTab(activity);
            rows = listTexts(activity);
            // For the host, the meeting now shows as ongoing and is no longer under the schedule
            // heading.
            assertTrue(rows.toString(), rows.contains(activity.getString(R.string.dt_conference_status_ongoing)));
            assertFalse(rows.toString(), rows.contains(activity.getString(R.string.dt_conf_home_schedule_title)));
        } finally {
            AuthService.getInstance().login(ME, "tester");
            MeetingSessions.leaveCurrent();
        }
    }

    @Test
    public void withTheNotificationGuideSwitchOnAMissedCallShowsTheGuideAboveItsTip() {
        // the guide stays hidden while no missed call's notice asks for it
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "missed_notification_setting_guide_enable", true, null);
        AuthService.getInstance().login(5501L, "Erin");
        try {
            HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
            openMeetingTab(activity);
            List<String> rows = listTexts(activity);
            // The tab shows its history heading, and the guide stays hidden because no missed call
            // has been noticed yet.
            assertTrue(rows.toString(), rows.contains(activity.getString(R.string.dt_conf_home_history_records)));
            assertEquals(View.GONE, activity.findViewById(R.id.notification_guide).getVisibility());

            // with the app's notices off on this phone, Erin, on another tab, misses Frank's call: its
            // notice in her chat with the assistant, unread, brings the guide, and the tip shows too
            shadowOf(activity.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
            FernTabSeatAppView tabBar = activity.findViewById(R.id.home_tab_bar);
            // Leaving the meetings tab before the call means the call is missed while the user is
            // on another tab.
            tabBar.tabContainer.getChildAt(0).performClick();
            AuthService.getInstance().login(5502L, "Frank");
            UserIdentityObject erin = new UserIdentityObject();
            erin.uid = 5501;
            erin.nick = "Erin";
            // Signed in as the caller, this starts a call to the callee, and the call is left
            // unanswered.
            ConfCallHelper.startCall(activity, Collections.singletonList(erin), null);
            shadowOf(Looper.getMainLooper()).idle();
            ConfEngine.getInstance().getCurrentSession().leave();
            shadowOf(Looper.getMainLooper()).idle();
            AuthService.getInstance().login(5501L, "Erin");
            openMeetingTab(activity);
            // The layout pass gives the guide and the tip sizes, so the shown checks can pass.
            listTexts(activity);
            assertTrue(shown(activity.findViewById(R.id.notification_guide)));
            TeleVoipMissedTipView tip = activity.findViewById(R.id.viop_missed_view);
            assertTrue(shown(tip));
            assertEquals(activity.getString(R.string.dt_conf_missed_voip_tip, 1), tip.getText().toString());

            // leaving the tab, she has read the notice
            tabBar.tabContainer.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The conversation id comes from TeleConfConfigCenter. An unread count of 0 after
            // leaving the tab shows the notice was marked read.
            assertEquals(0, com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.ConversationService.class)
                    .getConversationFromMemory(com.alibaba.android.teleconf.operation.TeleConfConfigCenter.getConversationId())
                    .unreadMessageCount());
        } finally {
            GaeaConfigInterface.getInstance().setBooleanConfig("conf", "missed_notification_setting_guide_enable", false, null);
            AuthService.getInstance().login(ME, "tester");
        }
    }

    /** The row of the open history filter sheet whose text is the string. */
    private static View sheetRow(HomeActivityV2 activity, int text) {
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("MoziVideoConfBottomSheet");
        assertNotNull(sheet);
        // The rows are taken as the children of the first child of the dialog's content view. Each
        // row is cast to TextView, so any other kind of child fails the test with a
        // ClassCastException.
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (activity.getString(text).equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        // Failing with the missing text names the row the test looked for.
        throw new AssertionError("no row " + activity.getString(text));
    }

    /** Taps the history filter (past the throttle of the last tap) and returns its arrow, pointing up. */
    private static TextView openHistoryFilter(HomeActivityV2 activity) throws Exception {
        // The same throttle reset as in tapJoin, because the filter's tap also goes through
        // ClickThrottle.
        java.lang.reflect.Field lastTap = unnamed.ClickThrottle.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The layout pass makes the list create the row that holds the history filter, so
        // findViewById can reach it.
        listTexts(activity);
        RecyclerView list = activity.findViewById(R.id.tele_conf_home_meeting_list);
        list.findViewById(R.id.conf_history_spinner_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView arrow = list.findViewById(R.id.conf_history_spinner_arrow);
        // The arrow's text is an icon string; the up arrow means the filter sheet is open.
        assertEquals(activity.getString(R.string.ding_icons_SmallArrowUp_L_outlined), arrow.getText().toString());
        return arrow;
    }

    @Test
    public void closingTheHistoryFilterSheetTurnsItsArrowBackDown() throws Exception {
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        openMeetingTab(activity);
        // The down arrow is the closed state, which both ways of closing the sheet must restore.
        String down = activity.getString(R.string.ding_icons_SmallArrowDown_L_outlined);

        TextView arrow = openHistoryFilter(activity);
        // The cancel row closes the sheet without choosing a filter.
        sheetRow(activity, R.string.dt_common_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(down, arrow.getText().toString());

        arrow = openHistoryFilter(activity);
        sheetRow(activity, R.string.dt_conference_history_conferencetype_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the call filter shows its label in the list and also closes the sheet.
        assertTrue(listTexts(activity).contains(activity.getString(R.string.dt_conference_history_conferencetype_call)));
        assertEquals(down, arrow.getText().toString());
    }

    @Test
    public void aSecondHomeScreenListsItsMeetingsToo() {
        // the meeting list is a page of the registry's: each host gets its own
        HomeActivityV2 first = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        openMeetingTab(first);

        // The second activity must show its own list, with the empty-state text, after the first
        // one has opened its tab.
        HomeActivityV2 second = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        openMeetingTab(second);
        assertTrue(listTexts(second).contains(second.getString(R.string.dt_conf_home_no_conf)));
    }

    @Test
    public void tappingTheMeetingRunningOnThisDeviceOpensItsPreJoinPageNotTheOtherDeviceCheck() {
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        openMeetingTab(activity);
        // Joins the meeting through MeetingSessions, so the meeting is running on this device.
        MeetingSessions.join("Weekly");
        try {
            openMeetingTab(activity);
            assertTrue(listTexts(activity).contains("Weekly"));
            RecyclerView list = activity.findViewById(R.id.tele_conf_home_meeting_list);
            // findViewById returns the first action button in the list's view tree, the button of
            // the first row that has one.
            list.findViewById(R.id.action_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertNotNull(opened);
            // The intent names the meeting page itself, not the check page for joining from
            // several devices.
            assertEquals(TeleVideoConfActivity.class.getName(), opened.getComponent().getClassName());
        } finally {
            MeetingSessions.leaveCurrent();
        }
    }
}
