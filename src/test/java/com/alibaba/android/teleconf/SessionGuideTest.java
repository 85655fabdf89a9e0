/*
 * Checks how SessionNewUserGuide limits guide display across meetings. A helper creates a fresh
 * blank video conference for each guide object. Each guide object is built with a total limit of 2
 * and one session. The test steps through three sessions, marking a guide as shown and asking
 * which guides may still show.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.SessionNewUserGuide;

@RunWith(RobolectricTestRunner.class)
public class SessionGuideTest {

    @After
    public void leaveMeeting() {
        // Leaves any meeting the blank conferences left open so later tests start without a
        // current session.
        MeetingSessions.leaveCurrent();
    }

    /**
     * Creates a blank video conference and returns it after idling; made.get(0) throws if creation
     * failed or was not delivered by then.
     */
    private static IConfSession newSession() {
        final List<IConfSession> made = new ArrayList<>();
        ConfEngine.getInstance().newBlankConf(new NewBlankConfRequest(ConfType.VideoConf, "conf"), new DDCallback<IConfSession>() {
            @Override
            public void onSuccess(IConfSession result) {
                made.add(result);
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return made.get(0);
    }

    @Test
    public void aGuideShowsOncePerMeetingAndAtMostItsCountInAll() {
        // The first argument is the total number of times a guide may be shown across meetings,
        // here 2.
        SessionNewUserGuide first = new SessionNewUserGuide(2, newSession());
        assertTrue(first.checkGuideCanShow("guide_mic"));
        first.markGuideExpose("guide_mic");
        // Once one guide was shown in a meeting, no other guide may show in that same meeting.
        assertFalse(first.checkGuideCanShow("guide_camera"));

        SessionNewUserGuide second = new SessionNewUserGuide(2, newSession());
        // A new meeting allows a guide again, so guide_mic is shown a second time.
        assertTrue(second.checkGuideCanShow("guide_mic"));
        second.markGuideExpose("guide_mic");

        SessionNewUserGuide third = new SessionNewUserGuide(2, newSession());
        // After two showings guide_mic has reached its count of 2, while guide_camera, never
        // shown, still may show.
        assertFalse(third.checkGuideCanShow("guide_mic"));
        assertTrue(third.checkGuideCanShow("guide_camera"));
        // An empty guide key is never allowed.
        assertFalse(third.checkGuideCanShow(""));
    }
}
