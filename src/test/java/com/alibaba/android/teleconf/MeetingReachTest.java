/*
 * Robolectric test that a meeting started from a group conversation shows up in the home header's
 * island. Before each test, the tester is signed in, Ann is registered as a contact, and all
 * island tasks are cleared. After each test, the current session is left, the tasks are cleared
 * again and the earlier sign-in is restored. The test checks that the island starts hidden, then
 * creates a meeting through the conference interface, and then expects the island to be visible
 * and to show the meeting's title.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.CreateConfParams;
import unnamed.EfficiencyIslandTaskManager;
import unnamed.ServiceLocator;

/** How meetings are reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MeetingReachTest {
    private static final long ME = 3301L;
    private static final long ANN = 3302L;

    /**
     * The uid signed in before the test (0 for nobody), returned by signIn and handed back to
     * signBackIn in leave.
     */
    private long signedInBefore;

    @Before
    public void signIn() {
        signedInBefore = MeetingSessions.signIn(ME);
        ((ContactServer) ServiceLocator.get(ContactIService.class)).addUser(ANN, "Ann", "13800003302");
        // Clearing here keeps island tasks from an earlier test out of this test's starting state,
        // which the GONE check relies on.
        EfficiencyIslandTaskManager.getInstance().clearAllTasks();
    }

    @After
    public void leave() {
        // The meeting is left while the tester is still signed in; only then are the tasks cleared
        // and the earlier user restored.
        MeetingSessions.leaveCurrent();
        EfficiencyIslandTaskManager.getInstance().clearAllTasks();
        MeetingSessions.signBackIn(signedInBefore);
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMeetingStartedFromAGroupShowsOnTheHomeHeadersIsland() {
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        View island = home.getHeader().findViewById(R.id.view_header_island_layout);
        assertEquals(View.GONE, island.getVisibility());

        Conversation group = TestConversations.createGroup("Garden", ANN);
        CreateConfParams params = new CreateConfParams();
        params.title = "Standup";
        params.fromCid = group.conversationId();
        params.calleeList = Collections.singletonList(ANN);
        TelConfInterface.getInstance().navToCreateMoziConf(home, params);
        // Lets the navigation posted by navToCreateMoziConf run before CreatePage.start acts on
        // the home activity.
        idle();
        CreatePage.start(home);
        // Unlike idle(), this also moves the looper clock two seconds forward, so delayed posts
        // run before the island is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, island.getVisibility());
        // The text expected in tv_content is the title set on the create params above.
        assertEquals("Standup", ((TextView) home.getHeader().findViewById(R.id.tv_content)).getText().toString());
    }
}
