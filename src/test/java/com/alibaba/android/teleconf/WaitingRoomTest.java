/*
 * End-to-end Robolectric test of the waiting room in a meeting the test user hosts. hostedMeeting
 * creates a meeting and joins it, so ConfEngine has an active session. guestJoins and waiting call
 * the MoziConfAppService that ServiceLocator returns. switchWaitingRoom turns the room on, and
 * closeWithButton closes it through the host's dialog. Callback results go into lists that are
 * read either right after the call or after idling the main looper. Each helper therefore relies
 * on its callback having run by then. The @After hook leaves the meeting so the next test starts
 * with no active session.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.ConfCreateParams;
import unnamed.ConfEntryManager;
import unnamed.ConfFloatRouter;
import unnamed.ConfInitHelper;
import unnamed.ServiceLocator;
import unnamed.WaitingRoomCloseDialog;

/** The waiting room of a meeting: joiners wait while it is on; the host turning it off decides on them. */
@RunWith(RobolectricTestRunner.class)
public class WaitingRoomTest {

    /**
     * Runs queued main-looper work so callbacks and dialog actions finish before result lists are
     * read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leaveMeeting() {
        // hostedMeeting asserts that an active session exists, so the previous meeting must be
        // left to keep tests independent.
        MeetingSessions.leaveCurrent();
    }

    /**
     * Looked up on each call rather than kept in a field.
     */
    private static MoziConfAppService server() {
        return ServiceLocator.get(MoziConfAppService.class);
    }

    /** A meeting the signed-in user started and is in (its host). */
    private static IConfSession hostedMeeting(FragmentActivity activity) {
        ConfCreateParams params = new ConfCreateParams();
        params.title = "Board";
        final List<MoziConfInfoObject> created = new ArrayList<>();
        // On failure nothing is recorded, and created.get(0) below then throws.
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
        JoinConfIntent intent = new JoinConfIntent();
        intent.confId = created.get(0).confId;
        // Joins with the id of the new meeting. After idling, the join must have made it
        // ConfEngine's active session, which the assertion checks.
        ConfEntryManager.getInstance().joinConf(activity, intent, false);
        idle();
        IConfSession session = ConfEngine.getInstance().getActiveSession();
        assertNotNull(session);
        return session;
    }

    /** Another user asks to join; the answer code, or "ok". */
    private static String guestJoins(String confId, String uid) {
        MoziConfUserModel guest = new MoziConfUserModel();
        guest.userId = uid;
        guest.nick = "Guest " + uid;
        final List<String> answer = new ArrayList<>();
        // The answer is read right after the call, so the callback must have run synchronously. A
        // refusal arrives through onException with its code, and the test compares that code with
        // MeetingServer.WAITING_ROOM_CODE turned into a string.
        server().joinConf(confId, guest, new RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel>() {
            @Override
            public void onLoadSuccess(com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel result) {
                answer.add("ok");
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                answer.add(code);
            }
        });
        return answer.get(0);
    }

    private static List<String> waiting(String confId) {
        final List<String> uids = new ArrayList<>();
        // Collects user ids in the order the server returns them. An exception leaves the list
        // empty, which reads the same as nobody waiting.
        server().listWaitingUsers(confId, new RequestCallback<List<MoziConfUserModel>>() {
            @Override
            public void onLoadSuccess(List<MoziConfUserModel> result) {
                for (MoziConfUserModel user : result) {
                    uids.add(user.userId);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        return uids;
    }

    private static List<String> switchWaitingRoom(IConfSession session, boolean on) {
        final List<String> answers = new ArrayList<>();
        // The 0 argument is passed as shown. Success adds "ok" and failure adds the error code, so
        // callers reading get(0) see one or the other.
        ConfFloatRouter.switchWaitingRoom(session, on, 0, new DDCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answers.add("ok");
            }

            @Override
            public void onFail(ApiError error) {
                answers.add(error.errorCode);
            }
        });
        idle();
        return answers;
    }

    private static void closeWithButton(FragmentActivity activity, IConfSession session, int button, List<String> answers) {
        // Opens the host's close-waiting-room dialog and presses one button. The test relies on
        // the negative button calling neither callback method, which leaves answers as it was.
        WaitingRoomCloseDialog.showWaitingRoomCloseDialog(activity, session, new DDCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answers.add("ok");
            }

            @Override
            public void onFail(ApiError error) {
                answers.add(error.errorCode);
            }
        });
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void turningTheWaitingRoomOffLetsTheWaitingInOrSendsThemAway() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IConfSession session = hostedMeeting(activity);
        String confId = session.getConfId();

        // Turning the room on must succeed and set waitingRoomEnabled. Guest 9001 is then refused
        // with the waiting-room code and listed as waiting.
        assertEquals("ok", switchWaitingRoom(session, true).get(0));
        assertTrue(session.getConfInfo().getConfInfoModel().confSettingModel.waitingRoomEnabled);
        assertEquals(String.valueOf(com.alibaba.android.teleconf.server.MeetingServer.WAITING_ROOM_CODE), guestJoins(confId, "9001"));
        assertEquals("9001", waiting(confId).get(0));

        List<String> answers = new ArrayList<>();
        // Cancelling adds no answer and leaves 9001 still waiting.
        closeWithButton(activity, session, DialogInterface.BUTTON_NEGATIVE, answers);
        assertTrue("cancel changes nothing", answers.isEmpty());
        assertEquals(1, waiting(confId).size());

        // The positive button adds "ok", empties the waiting list and turns the setting off. Guest
        // 9001 is now a member, so joining again returns "ok".
        closeWithButton(activity, session, DialogInterface.BUTTON_POSITIVE, answers);
        assertEquals("ok", answers.get(0));
        assertTrue(waiting(confId).isEmpty());
        assertFalse(session.getConfInfo().getConfInfoModel().confSettingModel.waitingRoomEnabled);
        assertEquals("admitted guests are members: joining again goes straight in", "ok", guestJoins(confId, "9001"));

        // Second round: 9002 waits, and the neutral button closes the room without admitting
        // anyone. answers still holds the earlier "ok" and is not checked again here.
        switchWaitingRoom(session, true);
        guestJoins(confId, "9002");
        closeWithButton(activity, session, DialogInterface.BUTTON_NEUTRAL, answers);
        assertTrue(waiting(confId).isEmpty());
        MoziConfInfoObject onServer = byCode(session);
        assertTrue(onServer.activeConfMembers.contains(9001L));
        assertFalse("a guest sent away is not let in", onServer.activeConfMembers.contains(9002L));
    }

    /**
     * Looks the meeting up on the server by room code, so membership is read from the server
     * rather than from the client session's cached info.
     */
    private static MoziConfInfoObject byCode(IConfSession session) {
        return ConfLookup.byRoomCode(session.getConfInfo().getConfInfoModel().roomCode);
    }
}
