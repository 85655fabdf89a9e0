/*
 * Robolectric tests of the search page's recent-contacts list. Each test builds call history by
 * placing a call through ConfCallHelper and leaving it, then opens a fresh search activity and
 * reads the ListView inside its fragment container. The first test filters the list with a query
 * and taps the match, which starts a new call. The second switches the signed-in user to the
 * callee and expects the caller's name in that user's list. MeetingSessions signs users in and
 * back, and leaveCall ends whatever call remains after each test.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.activities.TeleConfSearchActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.ConfCallHelper;
import unnamed.R;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class CallSearchTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leaveCall() {
        // Needed mainly after the first test, where tapping the search result leaves a new call
        // running.
        MeetingSessions.leaveCurrent();
    }

    /**
     * Finds the page by its container id. Its root view is itself the ListView, so the cast fails
     * if that layout changes.
     */
    private static ListView listOf(TeleConfSearchActivity activity) {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.ll_search_fragment_container);
        assertNotNull(page);
        return (ListView) page.requireView();
    }

    @Test
    public void aRecentContactFoundBySearchIsCalled() {
        // The returned value is kept and handed to signBackIn at the end. This test has no
        // finally, so a failed assertion skips that restore.
        long before = MeetingSessions.signIn(3171);
        UserIdentityObject carol = new UserIdentityObject();
        carol.uid = 3003;
        carol.nick = "Carol";
        TeleConfSearchActivity activity = Robolectric.buildActivity(TeleConfSearchActivity.class).setup().get();
        ConfCallHelper.startCall(activity, Collections.singletonList(carol), null);
        idle();
        // The finished call is what the fresh activity below is expected to show as its single
        // recent contact.
        ConfEngine.getInstance().getCurrentSession().leave();
        idle();

        // A new activity is built so that the list is loaded after the call has ended.
        activity = Robolectric.buildActivity(TeleConfSearchActivity.class).setup().get();
        idle();
        ListView recent = listOf(activity);
        assertEquals(1, recent.getAdapter().getCount());

        // A query matching no entry empties the list. The false flag is passed the same way in
        // both searches.
        activity.showSearchResult("nobody", false);
        idle();
        assertEquals(0, listOf(activity).getAdapter().getCount());

        // The query is the string form of the recent list's only item, so searching must match
        // that entry itself.
        activity.showSearchResult(String.valueOf(recent.getAdapter().getItem(0)), false);
        idle();
        ListView found = listOf(activity);
        assertEquals(1, found.getAdapter().getCount());
        // Clicks position 0 with id 0, the only row of the filtered list.
        found.performItemClick(found, 0, 0);
        idle();

        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        assertNotNull(session);
        // The call started by the tap must be current and activated.
        assertTrue(session.isActivated());
        MeetingSessions.signBackIn(before);
    }

    @Test
    public void theCallerOfAMissedCallIsAmongTheCalleesRecentContactsByName() {
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        // Both users are registered on the contact server before anything else, so that names can
        // be resolved for the history.
        contacts.addUser(3201, "Tess", "13700003201");
        contacts.addUser(3203, "Cleo", "13700003203");
        long before = MeetingSessions.signIn(3201);
        try {
            UserIdentityObject cleo = new UserIdentityObject();
            cleo.uid = 3203;
            cleo.nick = "Cleo";
            TeleConfSearchActivity activity = Robolectric.buildActivity(TeleConfSearchActivity.class).setup().get();
            ConfCallHelper.startCall(activity, Collections.singletonList(cleo), null);
            idle();
            ConfEngine.getInstance().getCurrentSession().leave();
            idle();

            // Logs in as the callee directly. The finally block still restores the original user
            // if an assertion fails.
            AuthService.getInstance().login(3203, "Cleo");
            activity = Robolectric.buildActivity(TeleConfSearchActivity.class).setup().get();
            idle();
            ListView recent = listOf(activity);
            assertEquals(1, recent.getAdapter().getCount());
            // The item is compared to a plain name, so this adapter's items are the contacts'
            // names.
            assertEquals("Tess", recent.getAdapter().getItem(0));
        } finally {
            MeetingSessions.signBackIn(before);
        }
    }
}
