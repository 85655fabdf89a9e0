/*
 * Covers two behaviours a meeting session is given: applying the conference virtual background
 * once it runs, and the toast a member sees when the host locks everyone's actions. A static
 * initializer registers a service contributor that supplies a counting VirtualBackgroundService
 * only while the counting flag is on, so sessions in other tests get no such service. The @After
 * hook leaves the meeting, turns the flag off and sets the virtual background config back to
 * false. The background test joins once with the config off and once with it on and compares the
 * counts.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ServiceContributors;
import com.alibaba.android.mozisdk.conf.virtualbg.IVBReviewListener;
import com.alibaba.android.mozisdk.conf.virtualbg.ITextToImageTaskPushListener;
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import unnamed.LockAllUserActionCommand;
import unnamed.R;

/** The meeting's behaviours given to each session, and the host's command pausing the members' own actions. */
@RunWith(RobolectricTestRunner.class)
public class MeetingBehavioursTest {

    /** A session's virtual background service that counts the conference backgrounds applied. */
    public static final class CountingVirtualBackground implements VirtualBackgroundService {
        /**
         * Static because the contributor names the class, not an instance, so calls from any
         * instance add to one count; tests reset it to 0 before use.
         */
        static int applied;

        @Override
        public void setSelectedVirtualBg(String path) {
        }

        @Override
        public void saveSelectedVirtualBg(String path) {
        }

        @Override
        public void addTextToImageTaskPushListener(ITextToImageTaskPushListener listener) {
        }

        @Override
        public void removeTextToImageTaskPushListener(ITextToImageTaskPushListener listener) {
        }

        @Override
        public String getConfVBSetting() {
            return null;
        }

        @Override
        public void applyConfVBSetting() {
            applied++;
        }

        @Override
        public void addVBSecurityReviewListener(IVBReviewListener listener) {
        }
    }

    /**
     * Read inside the contributor's lambda, so its value when a session asks for services decides
     * whether the counting service is given; tests switch it instead of registering again.
     */
    private static volatile boolean counting;

    static {
        // Registered in a static block, so it happens once when the class loads rather than once
        // per test.
        ServiceContributors.register(session -> counting
                ? Collections.singletonList(new ServiceContributors.ServiceRegistry(VirtualBackgroundService.class, CountingVirtualBackground.class))
                : Collections.<ServiceContributors.ServiceRegistry>emptyList());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leave() {
        MeetingSessions.leaveCurrent();
        counting = false;
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "is_virtual_background_enabled", false, null);
    }

    @Test
    public void aMeetingAppliesTheConferenceBackgroundOnceRunningOnlyWhereVirtualBackgroundsAreOn() {
        counting = true;
        CountingVirtualBackground.applied = 0;
        // With the config still off, a full join and leave must apply no background.
        MeetingSessions.join("Behaviours").leave();
        idle();
        assertEquals(0, CountingVirtualBackground.applied);

        // With the config on, the second session reaches Running and the count rises to exactly 1,
        // so the background is applied once and not on every state change.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "is_virtual_background_enabled", true, null);
        IConfSession session = MeetingSessions.join("Behaviours");
        assertEquals(IConfSession.ConfState.Running, session.getState());
        assertEquals(1, CountingVirtualBackground.applied);
    }

    @Test
    public void theHostsLockTellsTheMemberTheirActionsArePaused() {
        IConfSession session = MeetingSessions.join("Behaviours");
        // The handler is called directly with a LockAllUserAction command; idling lets the toast
        // it posts appear before the check.
        new LockAllUserActionCommand().onCommand(session, new ConfCommand(ConfCommand.CommandType.LockAllUserAction, "1"));
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dt_conf_pause_participant_action_already),
                ShadowToast.getTextOfLatestToast());
    }
}
