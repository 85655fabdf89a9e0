/*
 * Robolectric tests of TelConfInterface, checked first to be backed by TelConfInterfaceImpl. They
 * start and join meetings through the facade and compare the engine's current session with the
 * server's record found by ConfLookup.byRoomCode. They also cover an unknown room code or conf id
 * being refused, a listed meeting joined through its pre-join page, business calls refused without
 * a licence, and in-meeting controls refused when there is no meeting. create makes a meeting
 * directly through ConfInitHelper. leaveMeeting ends any session a test leaves behind.
 */
package com.alibaba.android.teleconf;

import static com.alibaba.android.teleconf.ConfLookup.byRoomCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.impls.TelConfInterfaceImpl;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.alibaba.wukong.Callback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfCreateParams;
import unnamed.ConfInitHelper;
import unnamed.ContactManager;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class ConfFacadeTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The engine outlives a test: the meeting a test joined is left. */
    @After
    public void leaveMeeting() {
        MeetingSessions.leaveCurrent();
    }

    private static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * The creation callback is queued, so the looper idles before the result is read. A failure
     * records nothing, and get(0) then throws.
     */
    private static MoziConfInfoObject create(String title) {
        ConfCreateParams params = new ConfCreateParams();
        params.title = title;
        final List<MoziConfInfoObject> created = new ArrayList<>();
        ConfInitHelper.createConf(params, new Callback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(MoziConfInfoObject result) {
                created.add(result);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        idle();
        return created.get(0);
    }

    @Test
    public void startingAMeetingThroughTheFacadeJoinsItOnTheMeetingServer() {
        // Guards that the facade singleton is the implementation these tests exercise.
        assertTrue(TelConfInterface.getInstance() instanceof TelConfInterfaceImpl);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Planning");
        FragmentActivity from = activity();
        TelConfInterface.getInstance().navToCreateMoziVideoConf(from, bundle);
        idle();
        CreatePage.start(from);

        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        assertNotNull(session);
        assertTrue(session.isActivated());
        // The joined session's room code is used to fetch the server's own copy of the meeting,
        // which has to report result code 200 and the title given at creation.
        MoziConfInfoObject onServer = byRoomCode(session.getConfInfo().getConfInfoModel().roomCode);
        assertEquals(Integer.valueOf(200), onServer.resultCode);
        assertEquals("Planning", onServer.title);
        // The signed-in uid among the active members shows that the join reached the server and
        // did not stay local.
        assertTrue(onServer.activeConfMembers.contains(ContactManager.getCurrentUid()));
        assertTrue(TelConfInterface.getInstance().hasActiveConf());
    }

    @Test
    public void aRoomCodeOfNoMeetingJoinsNothing() {
        // This room code matches no meeting created here, so no session may become active.
        TelConfInterface.getInstance().navToJoinConfByCode(activity(), "99999999999");
        idle();

        assertNull(ConfEngine.getInstance().getActiveSession());
    }

    @Test
    public void aRunningMeetingOfTheListIsJoinedByItsIdAndAnUnknownOneIsRefused() throws Exception {
        MoziConfInfoObject conf = create("Sync");
        final List<String> answers = new ArrayList<>();
        // One listener serves both joins, so answers[0] is the unknown conf's result and
        // answers[1] is the listed meeting's.
        ApiEventListener<Void> listener = new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void data) {
                answers.add("ok");
            }

            @Override
            public void onException(String code, String reason) {
                answers.add(code);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        };
        TelConfInterface.getInstance().navToJoinScheduledConf2(activity(), "no-such-conf", null, null, null, listener);
        idle();
        assertEquals("404", answers.get(0));
        // The refused join must leave no session behind.
        assertNull(ConfEngine.getInstance().getCurrentSession());

        FragmentActivity from = activity();
        TelConfInterface.getInstance().navToJoinScheduledConf2(from, conf.confId, null, null, null, listener);
        idle();
        // "ok" only means that the pre-join page was started. The session is created by the join
        // button below.
        assertEquals("ok", answers.get(1));
        // the pre-join page opens; joining there joins the meeting of the list
        TeleVideoConfActivity page = Robolectric.buildActivity(TeleVideoConfActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        // the page drops a tap too close to the last one, whose time outlives earlier tests
        java.lang.reflect.Field lastTap = unnamed.ClickThrottle.class.getDeclaredField("lastClickTime");
        // The field is static, hence the null receiver. The looper clock is then moved on one
        // second before the click.
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.findViewById(R.id.btn_join_conf).performClick();
        idle();
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        assertNotNull(session);
        // The session's conf id equals the created one, so the page joined the listed meeting
        // rather than starting a new one.
        assertEquals(conf.confId, session.getConfId());
        assertTrue(session.isActivated());
    }

    @Test
    public void businessCallsStayRefusedWithoutALicence() {
        final List<TelBizNumInfo> infos = new ArrayList<>();
        // The answer is read straight after the call, without idling, so it has to arrive
        // synchronously.
        TelConfInterface.getInstance().fetchBizNumInfo(new ApiEventListener<TelBizNumInfo>() {
            @Override
            public void onDataReceived(TelBizNumInfo data) {
                infos.add(data);
            }

            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
        // Without a licence the fetched info is expected to be marked invalid.
        assertFalse(infos.get(0).mBeValid);

        FragmentActivity activity = activity();
        // A uid one above the signed-in user's targets someone else. A fresh, empty TelBizNumInfo
        // is passed.
        TelConfInterface.getInstance().showBizNumDialogForUid(activity, ContactManager.getCurrentUid() + 1, new TelBizNumInfo());
        idle();
        assertNull(ConfEngine.getInstance().getCurrentSession());
        // The refusal is shown only as a toast with the no-licence string, and no call session
        // starts.
        assertEquals(activity.getString(R.string.dt_conf_biz_call_no_license), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inMeetingControlsNeedARunningMeeting() {
        final List<String> codes = new ArrayList<>();
        // Turning the camera on with no meeting running fails with code "400" once the looper has
        // idled.
        TelConfInterface.getInstance().confToggleCamera(true, new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                codes.add("ok");
            }

            @Override
            public void onException(String code, String reason) {
                codes.add(code);
            }
        });
        idle();
        assertEquals("400", codes.get(0));
        // With no meeting, the lookup of third-party app data yields null.
        assertNull(TelConfInterface.getInstance().getThirdPartyAppConfData("app", "key"));
    }
}
