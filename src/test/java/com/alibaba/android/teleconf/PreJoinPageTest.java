/*
 * Robolectric tests of the pre-join page hosted by TeleVideoConfActivity. They cover the page
 * reached from a meeting found by its code and the page that asks for a typed room code, both in
 * the V5 fragment and, with the media-control-tabs switch on, in the V4 one. Each test creates
 * meetings through ConfInitHelper and opens the activity from an Intent carrying a JoinConfIntent.
 * It drives the page with taps spaced one second apart, then checks ConfEngine's active session,
 * the latest toast text and RoomIdHistory. Static state that outlives a test (the throttle's last
 * tap, the config switch, the current meeting) is reset before or after each test.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.TeleVideoConfPreJoinFragmentV4;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.TeleVideoConfPreJoinFragmentV5;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.roomcode.TelePreJoinInputAreaView;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.roomcode.TelePreRoomCodeView;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ClickThrottle;
import unnamed.ConfCreateParams;
import unnamed.ConfInitHelper;
import unnamed.R;
import unnamed.RoomIdHistory;
import unnamed.ServiceLocator;
import com.alibaba.android.teleconf.mozi.view.toast.TeleConfToastView;

/** The pre-join page: joining a found meeting, and joining by a typed room code. */
@RunWith(RobolectricTestRunner.class)
public class PreJoinPageTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, a second after the one before (the page drops taps that follow too closely). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /**
     * The page drops a tap that follows the last one too closely; that time is kept across tests
     * while the test clock starts anew, so it is cleared here.
     */
    @Before
    public void forgetLastTap() throws Exception {
        // The field is reached by reflection, so renaming lastClickTime in ClickThrottle makes
        // getDeclaredField throw NoSuchFieldException and fails every test here. setLong with a
        // null target works only because the field is static.
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** The toast's text, plain or in the meeting notice view. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast built on a TeleConfToastView holds its text in the notify-left label, so that
        // label is read. Any other toast falls back to ShadowToast's recorded text.
        if (toast != null && toast.getView() instanceof TeleConfToastView) {
            return ((TeleConfToastView) toast.getView()).getNotifyLeft().getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @After
    public void leaveMeeting() {
        // Turns the switch back off after each test, so a test gets the V4 page only when it sets
        // the switch itself.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", MEDIA_CONTROL_TABS, false, null);
        // As an @After method this also runs when the test failed, so a meeting joined by a
        // failing test is still left.
        MeetingSessions.leaveCurrent();
    }

    /** The conference switch of the mic and camera control tabs, which only the older page V4 has. */
    private static final String MEDIA_CONTROL_TABS = "opt_conf_media_control_0403_android";

    /**
     * Same creation helper as in the other tests: an exception callback leaves the list empty and
     * get(0) throws.
     */
    private static MoziConfInfoObject create(String title) {
        ConfCreateParams params = new ConfCreateParams();
        params.title = title;
        params.bizType = "conf";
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

    /**
     * setup drives the activity through create, start, resume and visible. The idle then finishes
     * tasks posted during those steps before the test inspects any view.
     */
    private static TeleVideoConfActivity open(Intent intent) {
        TeleVideoConfActivity page = Robolectric.buildActivity(TeleVideoConfActivity.class, intent).setup().get();
        idle();
        return page;
    }

    /**
     * A JoinConfIntent with no conf id or room code opens the page in room-code mode, where the
     * code field is visible.
     */
    private static TeleVideoConfActivity openForRoomCode() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeleVideoConfActivity.class);
        intent.putExtra(TeleVideoConfActivity.EXTRA_JOIN_INTENT, new JoinConfIntent());
        return open(intent);
    }

    /**
     * setRoomCode fills the field directly instead of simulating typing. The join tap goes through
     * the spaced tap helper, so the throttle does not drop it.
     */
    private static void typeAndJoin(TeleVideoConfActivity page, String roomCode) {
        TelePreRoomCodeView codeView = page.findViewById(R.id.conf_pre_room_code);
        codeView.setRoomCode(roomCode);
        tap(page.findViewById(R.id.btn_join_conf));
    }

    @Test
    public void aMeetingFoundByItsCodeOpensThePreJoinPageAndJoinsWithTheChosenMic() {
        MoziConfInfoObject conf = create("Review");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Robolectric records the started Intent instead of launching it, so the test reads it
        // with getNextStartedActivity and opens the page itself.
        TelConfInterface.getInstance().navToJoinConfByCode(from, conf.roomCode);
        idle();

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(TeleVideoConfActivity.class.getName(), started.getComponent().getClassName());
        TeleVideoConfActivity page = open(started);
        assertNull("nothing is joined before the user taps join", ConfEngine.getInstance().getActiveSession());
        // The meeting is already known, so the room-code field is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.conf_pre_room_code).getVisibility());

        // Tapping the preset mic turns it off, which the label shows by switching to the
        // cancel-mute text. The session joined below must keep that choice.
        tap(page.findViewById(R.id.conf_preset_mic_container));
        assertEquals(page.getString(R.string.dt_conf_cancel_mute),
                ((TextView) page.findViewById(R.id.conf_toggle_mic_icon_des)).getText().toString());
        tap(page.findViewById(R.id.btn_join_conf));

        IConfSession session = ConfEngine.getInstance().getActiveSession();
        assertNotNull(session);
        assertEquals(conf.confId, session.getConfId());
        assertFalse("the mic turned off on the pre-join page stays off", session.isMicOpen());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTypedRoomCodeJoinsItsMeetingAndIsRemembered() {
        MoziConfInfoObject conf = create("Standup");
        TeleVideoConfActivity page = openForRoomCode();
        assertEquals(View.VISIBLE, page.findViewById(R.id.conf_pre_room_code).getVisibility());

        // The code is split by a space after its third character: a code "12345678" would be typed
        // as "123 45678". The join still finds the meeting, and the history stores the code
        // without the space.
        typeAndJoin(page, conf.roomCode.substring(0, 3) + " " + conf.roomCode.substring(3));

        IConfSession session = ConfEngine.getInstance().getActiveSession();
        assertNotNull(session);
        assertEquals(conf.confId, session.getConfId());
        assertEquals(conf.roomCode, RoomIdHistory.loadHistory().get(0).roomId);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRoomCodeOfNoMeetingIsRefusedAndCanBeTriedAgain() {
        TeleVideoConfActivity page = openForRoomCode();

        // No meeting created here has this code. The join is refused with the lookup-failure toast
        // and the page stays open. A real code typed afterwards on the same page then joins.
        typeAndJoin(page, "99999999999");
        assertNull(ConfEngine.getInstance().getActiveSession());
        assertEquals(page.getString(R.string.dt_mozi_get_conf_info_by_room_code_fail), toastText());
        assertFalse(page.isFinishing());

        MoziConfInfoObject conf = create("Retro");
        typeAndJoin(page, conf.roomCode);
        assertEquals(conf.confId, ConfEngine.getInstance().getActiveSession().getConfId());
    }

    @Test
    public void joiningWithoutARoomCodeAsksForOne() {
        TeleVideoConfActivity page = openForRoomCode();

        // An empty code brings the enter-room-code toast and joins nothing.
        typeAndJoin(page, "");
        assertEquals(page.getString(R.string.dt_conf_pre_join_enter_room_code), toastText());
        assertNull(ConfEngine.getInstance().getActiveSession());
    }

    @Test
    public void closingThePageWithoutJoiningLeavesNothingBehind() {
        MoziConfInfoObject conf = create("Planning");
        JoinConfIntent joinIntent = new JoinConfIntent();
        joinIntent.confId = conf.confId;
        joinIntent.roomCode = conf.roomCode;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeleVideoConfActivity.class);
        intent.putExtra(TeleVideoConfActivity.EXTRA_JOIN_INTENT, joinIntent);
        // The controller is kept instead of calling open, so the test can later drive pause, stop
        // and destroy itself.
        ActivityController<TeleVideoConfActivity> controller = Robolectric.buildActivity(TeleVideoConfActivity.class, intent).setup();
        idle();
        TeleVideoConfActivity page = controller.get();
        // With a conf id and room code already in the intent, the V5 fragment holds a preview
        // session before any join.
        IConfSession preview = ((TeleVideoConfPreJoinFragmentV5) page.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getConfSession();
        assertNotNull(preview);

        tap(page.findViewById(R.id.btn_close));
        assertTrue(page.isFinishing());
        // finish only marks the activity; Robolectric does not run the later lifecycle by itself.
        // Destroying through the controller is what lets the page end its preview, whose state
        // must then be Ended with no active session left.
        controller.pause().stop().destroy();
        idle();
        assertEquals(IConfSession.ConfState.Ended, preview.getState());
        assertNull(ConfEngine.getInstance().getActiveSession());

        // a lookup still under way when its page closes joins nothing
        TeleVideoConfActivity second = openForRoomCode();
        ((TelePreRoomCodeView) second.findViewById(R.id.conf_pre_room_code)).setRoomCode(conf.roomCode);
        // Unlike tap, nothing is drained between the click and finish. The code lookup is still
        // pending when the page finishes and only runs at the idle below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        second.findViewById(R.id.btn_join_conf).performClick();
        second.finish();
        idle();
        assertNull(ConfEngine.getInstance().getActiveSession());
        // The meeting's active member list must be empty, so the late lookup added nobody to it.
        assertTrue(byRoomCodeMembers(conf.roomCode).isEmpty());
    }

    @Test
    public void anInvitationSaysWhoInvitesAndHowManyAreIn() {
        ((ContactServer) ServiceLocator.get(ContactIService.class)).addUser(2601, "Ann", "13800002601");
        UserProfileManager.getInstance().getUserProfile(2601, null);
        MoziConfInfoObject conf = create("Kickoff");
        JoinConfIntent joinIntent = new JoinConfIntent();
        joinIntent.confId = conf.confId;
        joinIntent.roomCode = conf.roomCode;
        joinIntent.callerId = "2601";
        // Two active members, so the expected line is the incoming-info template filled with "Ann"
        // and "2".
        joinIntent.activeConfMembers = new ArrayList<>(Arrays.asList(2601L, 2602L));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeleVideoConfActivity.class);
        intent.putExtra(TeleVideoConfActivity.EXTRA_JOIN_INTENT, joinIntent);
        TeleVideoConfActivity page = open(intent);

        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found,
                page.getString(R.string.conf_template_incoming_info, "Ann", "2"), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the decor tree must carry that formatted text.
        assertEquals(1, found.size());
    }

    @Test
    public void withTheControlTabsTheOlderPageJoinsATypedRoomCodeUnderTheTypedName() {
        // With the switch on, the page uses the V4 fragment and its TelePreJoinInputAreaView in
        // place of the room-code view.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", MEDIA_CONTROL_TABS, true, null);
        MoziConfInfoObject conf = create("Sync");
        TeleVideoConfActivity page = openForRoomCode();
        assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content)
                instanceof TeleVideoConfPreJoinFragmentV4);
        TelePreJoinInputAreaView inputArea = page.findViewById(R.id.conf_pre_input_area);
        assertTrue("the room code is asked for", inputArea.isRoomCodeInputShown());

        View micTab = page.findViewById(R.id.conf_mic_control_tab);
        // The mic tab starts selected and one tap deselects it. The joined session below must have
        // the mic closed.
        assertTrue(micTab.isSelected());
        tap(micTab);
        assertFalse(micTab.isSelected());

        inputArea.setRoomCode("99999999999");
        tap(page.findViewById(R.id.btn_join_conf));
        assertEquals(page.getString(R.string.dt_mozi_get_conf_info_by_room_code_fail), toastText());
        assertNull(ConfEngine.getInstance().getActiveSession());
        assertFalse(page.isFinishing());

        inputArea.setRoomCode(conf.roomCode);
        // The nick typed on the page becomes the userNick of the session's own agent.
        inputArea.setNick("Guest Ann");
        tap(page.findViewById(R.id.btn_join_conf));

        IConfSession session = ConfEngine.getInstance().getActiveSession();
        assertNotNull(session);
        assertEquals(conf.confId, session.getConfId());
        assertFalse("the mic turned off on the page stays off", session.isMicOpen());
        assertEquals("Guest Ann", session.getSelf().getAgent().userNick);
        assertEquals(conf.roomCode, RoomIdHistory.loadHistory().get(0).roomId);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theOlderPagesSpeakerButtonSwitchesBetweenLoudspeakerAndReceiver() {
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", MEDIA_CONTROL_TABS, true, null);
        TeleVideoConfActivity page = openForRoomCode();
        View speaker = page.findViewById(R.id.conf_toggle_speaker_small_icon);
        android.media.AudioManager audio = (android.media.AudioManager) page.getSystemService(android.content.Context.AUDIO_SERVICE);
        // The speaker button must be shown and laid out with a nonzero width and height, not just
        // marked visible.
        assertTrue(speaker.isShown() && speaker.getWidth() > 0 && speaker.getHeight() > 0);
        assertTrue("the loudspeaker is shown", speaker.isSelected());

        // The first tap switches to the receiver: the button is deselected, speakerphone is off
        // and the toast names the receiver. The second tap reverses all three.
        tap(speaker);
        assertFalse(speaker.isSelected());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(page.getString(R.string.dt_conf_audio_device_switched, page.getString(R.string.dt_conf_audio_device_receiver)), toastText());

        tap(speaker);
        assertTrue(speaker.isSelected());
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(page.getString(R.string.dt_conf_audio_device_switched, page.getString(R.string.dt_conf_audio_device_speaker)), toastText());
    }

    @Test
    public void theOlderPageOfAFoundMeetingAsksNoCodeAndClosingItEndsItsPreview() {
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", MEDIA_CONTROL_TABS, true, null);
        MoziConfInfoObject conf = create("Demo");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TelConfInterface.getInstance().navToJoinConfByCode(from, conf.roomCode);
        idle();
        ActivityController<TeleVideoConfActivity> controller = Robolectric.buildActivity(TeleVideoConfActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        idle();
        TeleVideoConfActivity page = controller.get();
        TeleVideoConfPreJoinFragmentV4 v4 = (TeleVideoConfPreJoinFragmentV4) page.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // A meeting reached by its code asks for no room code on the V4 page either.
        assertFalse(((TelePreJoinInputAreaView) page.findViewById(R.id.conf_pre_input_area)).isRoomCodeInputShown());
        IConfSession preview = v4.getConfSession();
        assertNotNull(preview);

        // ll_cancel is the V4 page's close control. As on V5, only the controller's destroy ends
        // the preview session.
        tap(page.findViewById(R.id.ll_cancel));
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        idle();
        assertEquals(IConfSession.ConfState.Ended, preview.getState());
        assertNull(ConfEngine.getInstance().getActiveSession());
    }

    /**
     * Unlike running in the alert tests, this does not drain the looper before returning. The list
     * holds only members added by a callback that ran before the return, and an exception callback
     * leaves it empty.
     */
    private static List<Long> byRoomCodeMembers(String roomCode) {
        final List<Long> members = new ArrayList<>();
        ServiceLocator.get(MoziConfAppService.class).queryConfByRoomCode(roomCode, new RequestCallback<MoziConfInfoObject>() {
            @Override
            public void onLoadSuccess(MoziConfInfoObject result) {
                members.addAll(result.activeConfMembers);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        return members;
    }
}
