/*
 * Drives the create view plugin fetched from the plugin registry, with a hand-written Page playing
 * the hosting page and a session obtained from the conference engine. Each test builds a plugin
 * context from an activity, the Page and a fresh CreateConfRequest, attaches the plugin to a bare
 * FrameLayout, and checks the views it inflated and what a click or a broadcast changes. The main
 * looper is idled after each asynchronous step so posted callbacks run before the asserts. The
 * engine is reached through getInstance and outlives a test, so the @After hook leaves whatever
 * meeting a test made current.
 */
package com.alibaba.android.teleconf;

import static com.alibaba.android.teleconf.ConfLookup.byRoomCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.moban.interfaces.videoconf.TeleVideoConfViewPluginContext;
import com.alibaba.android.teleplugin.videoconf.found.CreateConfViewPlugin;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.dingtalk.telebase.models.ConfRoomObject;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.ConfMode;
import unnamed.R;

/**
 * The create view plugin (registry key tele_conf_create_long_view). No page of the first commit
 * loads it (the create page it was made for is not there), so a page's side is played here: a
 * preview session and the typed title.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateConfViewPluginTest {

    /**
     * Runs the main looper's pending tasks, so callbacks posted by the engine or the views have
     * finished before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Leaves any meeting a test started so it does not leak into the next test, where the first
     * test expects no active session before its click.
     */
    @After
    public void leaveMeeting() {
        MeetingSessions.leaveCurrent();
    }

    /** The page's side: its preview session, the typed title, and whether the meeting went on. */
    private static final class Page implements TeleVideoConfViewPluginContext.ITeleVideoConfAction {
        /**
         * Handed back by getConfSession; the first test checks by identity that the plugin starts
         * this session rather than one of its own.
         */
        IConfSession session;
        /**
         * Returned by both title getters, so whichever one the plugin reads yields the typed
         * title; it stays null in the second test.
         */
        String title;
        /**
         * Records the request passed to showRunningFromPreCreate, so the test can check that the
         * plugin hands over the context's own request.
         */
        CreateConfRequest shownRunning;

        /**
         * Reports the page as active on every call; no room, mode or nick is offered, so those
         * getters return null and the keyboard call does nothing.
         */
        @Override public boolean isActive() { return true; }
        @Override public IConfSession getConfSession() { return session; }
        @Override public void notifyHideKeyboard() { }
        @Override public ConfRoomObject getSelectedRoom() { return null; }
        @Override public ConfMode getSelectedModeEntry() { return null; }
        @Override public String getConfTitle() { return title; }
        @Override public String getConfTitleV2() { return title; }
        @Override public String getDefaultConfTitle() { return "Meeting"; }
        @Override public String getNick() { return null; }
        @Override public String getDefaultNick() { return null; }
        @Override public void showRunningFromPreCreate(CreateConfRequest request) { shownRunning = request; }
    }

    /**
     * Asks the engine for a blank video conference with the Create cause, the preview session a
     * create page would hold before its meeting starts.
     */
    private static IConfSession previewSession() {
        // A list rather than a plain local, because the anonymous callback can only capture
        // effectively final locals.
        final List<IConfSession> made = new ArrayList<>();
        NewBlankConfRequest request = new NewBlankConfRequest(ConfType.VideoConf, null);
        request.setCause(IConfSession.ConfCause.Create);
        ConfEngine.getInstance().newBlankConf(request, new DDCallback<IConfSession>() {
            @Override
            public void onSuccess(IConfSession result) {
                made.add(result);
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
        // The engine answers through the callback, so idling lets onSuccess run before the list is
        // read.
        idle();
        // Throws IndexOutOfBoundsException if the engine failed or had not answered yet, since
        // onFail records nothing.
        return made.get(0);
    }

    @Test
    public void itsEnterButtonCreatesTheMeetingFromThePagesPreviewSession() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Looked up by the key the plugin is registered under; assertNotNull fails here, not later
        // with a NullPointerException, if no plugin is registered.
        CreateConfViewPlugin plugin = PluginRegistry.getInstance().getPlugin("tele_conf_create_long_view", CreateConfViewPlugin.class);
        assertNotNull(plugin);
        Page page = new Page();
        page.session = previewSession();
        page.title = "Design review";
        // The context is the plugin's only link to the page: its activity, the Page's actions, and
        // the request the plugin fills and later passes to showRunningFromPreCreate.
        TeleVideoConfViewPluginContext context = new TeleVideoConfViewPluginContext();
        context.activity = activity;
        context.action = page;
        context.confRequest = new CreateConfRequest();
        FrameLayout host = new FrameLayout(activity);
        plugin.attach(context, host);
        // Before any click the first button shows the enter-room text and no session is active, so
        // an active session afterwards can only come from the click.
        assertEquals(activity.getString(R.string.conf_template_enter_room),
                ((TextView) host.findViewById(R.id.tele_conf_create_conf_first_btn)).getText().toString());
        assertNull(ConfEngine.getInstance().getActiveSession());

        // The click starts the meeting asynchronously; idling lets the engine finish before the
        // checks.
        host.findViewById(R.id.tele_conf_create_conf_first_btn).performClick();
        idle();

        // Identity check: the plugin made the page's preview session the active one instead of
        // creating another.
        assertSame(page.session, ConfEngine.getInstance().getActiveSession());
        // The meeting is looked up by the session's room code; result code 200 and the typed title
        // show the create call carried the page's title.
        MoziConfInfoObject onServer = byRoomCode(page.session.getConfInfo().getConfInfoModel().roomCode);
        assertEquals(Integer.valueOf(200), onServer.resultCode);
        assertEquals("Design review", onServer.title);
        // The plugin passed the context's own request object to the page, not a copy.
        assertSame(context.confRequest, page.shownRunning);
        assertEquals("true", page.session.getLocalExtension().get("KEY_CREATE_PAGE_CLICKED_JOINING"));
    }

    @Test
    public void anOrganisationChangeDropsTheChosenPeople() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreateConfViewPlugin plugin = PluginRegistry.getInstance().getPlugin("tele_conf_create_long_view", CreateConfViewPlugin.class);
        TeleVideoConfViewPluginContext context = new TeleVideoConfViewPluginContext();
        context.activity = activity;
        // A fresh Page leaves the session and title null; this test only uses the member count and
        // the broadcast.
        context.action = new Page();
        context.confRequest = new CreateConfRequest();
        // Two callees are chosen before attaching, so the member text ends with the count "(2)".
        context.confRequest.addCalleeList(java.util.Arrays.asList("11", "12"));
        FrameLayout host = new FrameLayout(activity);
        plugin.attach(context, host);
        TextView memberText = host.findViewById(R.id.tele_conf_create_conf_second_tv);
        assertTrue(memberText.getText().toString().endsWith("(2)"));
        // The broadcast is sent while the plugin holds a session; onConfSessionDetached at the end
        // pairs with this call.
        plugin.onConfSessionAttached(previewSession());

        // sendBroadcastSync runs the registered receivers before it returns, so no looper idling
        // is needed before the asserts.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(com.alibaba.doraemon.Doraemon.getContext())
                .sendBroadcastSync(new android.content.Intent("mcs_conf_org_changed"));

        // The org change empties the request's callee list and drops the count suffix, so no "("
        // is left in the member text.
        assertTrue(context.confRequest.getCalleeList().isEmpty());
        assertFalse(memberText.getText().toString().contains("("));
        plugin.onConfSessionDetached();
    }
}
