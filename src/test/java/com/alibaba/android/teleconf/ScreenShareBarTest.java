/*
 * Drives the screen-share bar of the in-meeting page with real conference sessions. Before each
 * test the user ME is signed in, and after it the meeting is left and the previous user restored.
 * Helpers open the page the way "back to the conference" does and join a second session for Ann to
 * the same conference id. Another helper reads a member's share status from the meeting server's
 * schedule query. The tests cover someone else sharing, stopping or leaving, a share already
 * running when the page opens, and stopping one's own share from the bar.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.activities.TeleConfRunningV2Activity;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfNavigator;
import unnamed.R;
import unnamed.ScreencastLauncher;
import unnamed.ServiceLocator;

/** The screen-share bar of the in-meeting page: who shares, and stopping one's own share. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareBarTest {
    /**
     * User ids of the signed-in user and of the second participant; ANN is also passed as the user
     * id string of Ann's session.
     */
    private static final long ME = 3201L;
    private static final long ANN = 3202L;

    /**
     * The user signed in before the test, restored in leave().
     */
    private long signedInBefore;

    @Before
    public void signIn() {
        signedInBefore = MeetingSessions.signIn(ME);
    }

    @After
    public void leave() {
        // The meeting is left before switching users back, so no session of ME stays current for
        // the next test.
        MeetingSessions.leaveCurrent();
        MeetingSessions.signBackIn(signedInBefore);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A meeting of the user, and its page. */
    private static TeleConfRunningV2Activity openMeetingPage(String title) {
        MeetingSessions.join(title);
        return openPage();
    }

    /** The current meeting's page, opened as "back to the conference" opens it. */
    private static TeleConfRunningV2Activity openPage() {
        // Navigation starts from the application context, so the started intent is taken from the
        // application's shadow.
        Application app = RuntimeEnvironment.getApplication();
        ConfNavigator.getInstance().navToCurrentConf(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        TeleConfRunningV2Activity page = Robolectric.buildActivity(TeleConfRunningV2Activity.class, opened).setup().get();
        idle();
        return page;
    }

    /**
     * The bar is the first child of the share-bar container; its visibility is what the tests
     * check.
     */
    private static View bar(TeleConfRunningV2Activity page) {
        return ((ViewGroup) page.findViewById(R.id.conf_running_share_bar)).getChildAt(0);
    }

    private static String barText(TeleConfRunningV2Activity page) {
        return ((TextView) page.findViewById(R.id.collaborative_share_info)).getText().toString();
    }

    /** Ann's own device, joined to the meeting under her name. */
    private static ConfSessionImpl annJoins(IConfSession meeting) {
        // A second session built directly with Ann's uid and the Join cause, so she appears in the
        // meeting as a separate member beside ME.
        ConfSessionImpl ann = new ConfSessionImpl(RuntimeEnvironment.getApplication(), String.valueOf(ANN),
                IConfSession.ConfCause.Join, new ConfPreset(), EngineType.Mcs);
        // Joins by the meeting's conference id under the display name "Ann", which is the name the
        // bar text shows.
        ann.join(meeting.getConfId(), "Ann", null);
        idle();
        return ann;
    }

    /** The share state the meeting server keeps of a member of the conference. */
    private static Integer sharingStatusOnServer(String confId, long uid) {
        // Queries the conference by its logical room id, then scans its join list for the member
        // whose userId string equals the uid.
        ScheduleConfInfoQuery query = new ScheduleConfInfoQuery();
        query.logicalRoomId = confId;
        final List<MoziScheduleConfQueryResultModel> found = new ArrayList<>();
        ServiceLocator.get(MoziConfAppService.class).queryScheduleConfInfo(query, new RequestCallback<MoziScheduleConfQueryResultModel>() {
            @Override
            public void onLoadSuccess(MoziScheduleConfQueryResultModel result) {
                found.add(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        // found.get(0) throws if the query delivered no result before returning; a member missing
        // from the join list yields null.
        for (MoziConfUserModel user : found.get(0).joinList) {
            if (String.valueOf(uid).equals(user.userId)) {
                return user.screenSharingStatus;
            }
        }
        return null;
    }

    @Test
    public void anotherMembersShareShowsTheBarUntilTheyStopOrLeave() {
        TeleConfRunningV2Activity page = openMeetingPage("Design review");
        IConfSession meeting = ConfEngine.getInstance().getCurrentSession();
        // With nobody sharing, the bar is hidden.
        assertEquals("no one shares: no bar", View.GONE, bar(page).getVisibility());

        ConfSessionImpl ann = annJoins(meeting);
        assertTrue(ScreencastLauncher.startScreencast(null, ann));
        idle();
        assertEquals(View.VISIBLE, bar(page).getVisibility());
        // The bar text is the sharing string formatted with the sharer's name.
        assertEquals(page.getString(R.string.dt_conf_screencast_sharing_v2, "Ann"), barText(page));
        // The stop button appears only on the sharer's own page, so it stays hidden while Ann
        // shares.
        assertEquals("only the sharer stops a share", View.GONE, page.findViewById(R.id.stop_share).getVisibility());

        ann.getScreencastService().stopScreencast();
        idle();
        // Stopping from Ann's screencast service hides the bar on the user's page.
        assertEquals(View.GONE, bar(page).getVisibility());

        ScreencastLauncher.startScreencast(null, ann);
        idle();
        assertEquals(View.VISIBLE, bar(page).getVisibility());
        ann.leave();
        idle();
        // Leaving the meeting while sharing also hides the bar, without an explicit stop.
        assertEquals("a sharer who left shares no more", View.GONE, bar(page).getVisibility());
    }

    @Test
    public void aShareGoingOnWhenThePageOpensShowsAtOnce() {
        IConfSession meeting = MeetingSessions.join("Planning");
        ConfSessionImpl ann = annJoins(meeting);
        ScreencastLauncher.startScreencast(null, ann);
        idle();

        // The page opens after Ann already shares, so the bar must come from the state read when
        // the page opens rather than from a share-started event.
        TeleConfRunningV2Activity page = openPage();
        assertEquals(View.VISIBLE, bar(page).getVisibility());
        assertEquals(page.getString(R.string.dt_conf_screencast_sharing_v2, "Ann"), barText(page));
    }

    @Test
    public void theBarsStopButtonStopsTheUsersOwnShare() {
        TeleConfRunningV2Activity page = openMeetingPage("Demo");
        IConfSession meeting = ConfEngine.getInstance().getCurrentSession();

        // Starts the signed-in user's own share through the facade.
        TelConfInterface.getInstance().toggleScreencast(true, null);
        idle();
        assertEquals(View.VISIBLE, bar(page).getVisibility());
        // For the user's own share, the sharer's name is replaced by the "you" flag string.
        assertEquals(page.getString(R.string.dt_conf_screencast_sharing_v2, page.getString(R.string.conf_txt_you_flag)), barText(page));
        // The server marks the sharer with status 1 while sharing and 0 once the share stops.
        assertEquals(Integer.valueOf(1), sharingStatusOnServer(meeting.getConfId(), ME));

        // The bar's stop button ends the local screencast and clears the server status.
        page.findViewById(R.id.stop_share).performClick();
        idle();
        assertFalse(meeting.getScreencastService().isScreencasting());
        assertEquals(Integer.valueOf(0), sharingStatusOnServer(meeting.getConfId(), ME));
        assertEquals(View.GONE, bar(page).getVisibility());
    }
}
