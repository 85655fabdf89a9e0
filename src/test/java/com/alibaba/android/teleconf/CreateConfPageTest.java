/*
 * Drives the create page opened through the facade, from either a bundle or CreateConfParams, and
 * checks what the page creates. The page must offer the requested title as a hint and create
 * nothing until start is tapped. Once started, the engine holds an active session, and the server
 * lookup by room code returns the same conference with the typed title and the user among its
 * active members. Other tests cover the create callback a calling module passes, the microphone
 * switch and its struck-through icon, the organisation picker without a licence, an all-blank
 * title, and the preview session that closing the page must end. Teardown leaves any current
 * meeting so tests do not share a session.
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
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.fragment.TeleVideoConfCreateFragmentV3;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactManager;
import unnamed.R;

/** The create page: opened by the facade's create (a group's video meeting entry), it makes the meeting on the meeting server. */
@RunWith(RobolectricTestRunner.class)
public class CreateConfPageTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leaveMeeting() {
        MeetingSessions.leaveCurrent();
    }

    /**
     * Passes the title under the "title" key, lets the facade's start go out by idling, and has
     * CreatePage.open build the page from the started intent.
     */
    private static TeleVideoConfActivity openCreatePage(String title) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        TelConfInterface.getInstance().navToCreateMoziVideoConf(from, bundle);
        idle();
        return CreatePage.open(from);
    }

    @Test
    public void aMeetingStartedOnTheCreatePageIsOnTheMeetingServerUnderItsRoomCode() {
        TeleVideoConfActivity page = openCreatePage("Planning");
        // The page must host TeleVideoConfCreateFragmentV3 in its content container.
        assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TeleVideoConfCreateFragmentV3);
        EditText title = page.findViewById(R.id.edit_conf_title);
        // The requested title appears as a hint and not as text, so the title typed later is the
        // one the meeting gets.
        assertEquals("the title the meeting was asked with is offered", "Planning", title.getHint().toString());
        assertNull("nothing is created before the user starts", ConfEngine.getInstance().getActiveSession());

        CreatePage.typeTitle(page, "Weekly sync");
        CreatePage.tapStart(page);

        IConfSession session = ConfEngine.getInstance().getActiveSession();
        assertNotNull(session);
        String roomCode = session.getConfInfo().getConfInfoModel().roomCode;
        // The lookup reads the result its callback has received by the time the call returns; 200
        // means the server holds this conference.
        MoziConfInfoObject onServer = byRoomCode(roomCode);
        assertEquals(Integer.valueOf(200), onServer.resultCode);
        assertEquals("Weekly sync", onServer.title);
        assertEquals(session.getConfId(), onServer.confId);
        assertTrue(onServer.activeConfMembers.contains(ContactManager.getCurrentUid()));
        assertTrue("the page closes once the meeting goes on", page.isFinishing());
    }

    @Test
    public void aModuleThatStartsAMeetingHearsItsConferenceIdOnceStartedFromThePage() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Object> heard = new ArrayList<>();
        unnamed.CreateConfParams params = new unnamed.CreateConfParams();
        params.title = "Sprint review";
        // Records the value of each IpcResult delivered to the module; the list must stay empty
        // until start is tapped.
        params.createCallback = new com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener.Adapter() {
            @Override
            public void onDataReceived(com.alibaba.android.dingtalkbase.bizframework.ipc.IpcResult result) {
                heard.add(result.getValue());
            }
        };
        TelConfInterface.getInstance().navToCreateMoziConf(from, params);
        idle();
        TeleVideoConfActivity page = CreatePage.open(from);
        assertTrue(heard.isEmpty());

        CreatePage.tapStart(page);

        IConfSession session = ConfEngine.getInstance().getActiveSession();
        assertNotNull(session);
        // Comparing with a singleton list shows that the callback ran exactly once and carried the
        // session's conference id.
        assertEquals(java.util.Collections.singletonList(session.getConfId()), heard);
        assertEquals("Sprint review", byRoomCode(session.getConfInfo().getConfInfoModel().roomCode).title);
    }

    @Test
    public void theMicrophoneTurnedOffOnThePageStaysOffInTheMeeting() {
        TeleVideoConfActivity page = openCreatePage("Planning");
        android.view.ViewGroup micHost = page.findViewById(R.id.create_conf_mic_host);
        // The first child of the mic host acts as the microphone switch; clicking it before start
        // turns the microphone off.
        micHost.getChildAt(0).performClick();
        idle();

        CreatePage.tapStart(page);

        IConfSession session = ConfEngine.getInstance().getActiveSession();
        assertNotNull(session);
        // The microphone state chosen on the page must carry into the session.
        assertFalse(session.isMicOpen());
    }

    @Test
    public void theMicrophoneTurnedOffOnThePageShowsItsIconStruckThrough() {
        TeleVideoConfActivity page = openCreatePage("Planning");
        android.view.ViewGroup micHost = page.findViewById(R.id.create_conf_mic_host);
        android.view.View micIcon = micHost.getChildAt(0).findViewById(R.id.icon);
        assertTrue(micIcon instanceof com.alibaba.android.teleconf.mozi.view.SlashIconFontView);
        assertFalse(((com.alibaba.android.teleconf.mozi.view.SlashIconFontView) micIcon).isSlashed());

        micHost.getChildAt(0).performClick();
        idle();

        // The icon must be shown and have a non-zero size, so the slash is actually visible and
        // not only set as a flag.
        assertTrue(micIcon.isShown() && micIcon.getWidth() > 0 && micIcon.getHeight() > 0);
        assertTrue("the off mic is struck through", ((com.alibaba.android.teleconf.mozi.view.SlashIconFontView) micIcon).isSlashed());
    }

    @Test
    public void theOrganisationPickerOffersNoneWithoutAMeetingLicence() throws Exception {
        // ClickThrottle keeps lastClickTime in a static field; resetting it to 0 through
        // reflection keeps clicks from earlier tests from dropping this tap.
        java.lang.reflect.Field last = unnamed.ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        TeleVideoConfActivity page = openCreatePage("Planning");
        // the picker drops a tap that follows the last one within half a second
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        page.findViewById(R.id.select_org_layout).performClick();
        idle();

        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(picker.isShowing());
        // Without a meeting licence the picker still opens, but its list has zero rows.
        assertEquals(0, ((androidx.appcompat.app.AlertDialog) picker).getListView().getCount());
    }

    @Test
    public void aTitleOfOnlyBlanksIsRefusedAndNothingIsCreated() {
        TeleVideoConfActivity page = openCreatePage("Planning");

        CreatePage.typeTitle(page, "   ");
        // A title of only spaces must be refused: no session is created and the page stays open.
        CreatePage.tapStart(page);

        assertNull(ConfEngine.getInstance().getActiveSession());
        assertFalse(page.isFinishing());
    }

    @Test
    public void closingThePageLeavesItsPreviewSession() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An empty bundle opens the page with no requested title.
        TelConfInterface.getInstance().navToCreateMoziVideoConf(from, new Bundle());
        idle();
        ActivityController<TeleVideoConfActivity> controller = CreatePage.openController(from);
        TeleVideoConfActivity page = controller.get();
        TeleVideoConfCreateFragmentV3 fragment = (TeleVideoConfCreateFragmentV3) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Opening the page alone already produces a preview session, before anything is started.
        IConfSession preview = fragment.getConfSession();
        assertNotNull(preview);

        // Close finishes the page; the preview must have ended once the controller has run pause,
        // stop and destroy and the looper has drained.
        page.findViewById(R.id.btn_close).performClick();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        idle();
        assertEquals(IConfSession.ConfState.Ended, preview.getState());
        assertNull(ConfEngine.getInstance().getActiveSession());
    }
}
