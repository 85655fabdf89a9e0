/*
 * Starts a meeting the way the app does, through the TelConfInterface facade and the create page
 * it opens, then shows the in-meeting more-settings fragment in a separate activity and drives its
 * rows. One test sets the mute-on-join switch and then locks chat from the safety sub-page,
 * checking the stored setting and the session's control setting. The other picks a noise
 * suppression option and reads the level back from the session's media client. The session field
 * lets the @After hook leave the meeting a test started.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.control.ControlType;
import com.alibaba.android.teleconf.mozi.panel.settings.MoziVideoConfRunningMoreSettingFragmentV2;
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;
import unnamed.SettingsReader;

@RunWith(RobolectricTestRunner.class)
public class InMeetingSettingsPanelTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null if startMeeting itself failed, in which case the cleanup has nothing to leave.
     */
    private IConfSession session;

    /** The engine outlives a test: the meeting this test started is left. */
    @After
    public void leaveMeeting() {
        if (session != null) {
            session.leave();
            idle();
        }
    }

    /** A meeting started as the app starts one: the facade opens the create page, which starts it. */
    private static IConfSession startMeeting() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Planning");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The facade starts the create page by intent; CreatePage.start reads that intent from the
        // activity's shadow, opens the page and taps its start button.
        TelConfInterface.getInstance().navToCreateMoziVideoConf(from, bundle);
        idle();
        CreatePage.start(from);
        // Null when starting produced no current session; the first test asserts it is non-null.
        return ConfEngine.getInstance().getCurrentSession();
    }

    /**
     * commitNow adds the panel synchronously so its views exist on return; no session is handed to
     * the fragment, yet the tests expect its changes to reach the meeting started before it.
     */
    private static FragmentActivity panel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MoziVideoConfRunningMoreSettingFragmentV2(), "panel").commitNow();
        idle();
        return activity;
    }

    @Test
    public void theHostLocksChatFromTheSafetyPageOfThePanel() {
        session = startMeeting();
        assertNotNull(session);

        FragmentActivity activity = panel();
        DtCommonListItemView mute = activity.findViewById(R.id.conf_manage_item_mute_when_join);
        mute.getSwitch().setChecked(true);
        // The mute switch is stored as the MicDefaultMutePreset setting at once, with no idling in
        // between.
        assertTrue(SettingsReader.getSetting(TeleSettingKey.MicDefaultMutePreset).isEnabled());

        // The safety row opens a container fragment found by its tag; idling lets that transaction
        // commit before the lookup.
        activity.findViewById(R.id.conf_manage_item_safety).performClick();
        idle();
        androidx.fragment.app.Fragment safety = activity.getSupportFragmentManager().findFragmentByTag("TeleSafeSettingContainerFragment");
        assertNotNull(safety);
        DtCommonListItemView lockChat = safety.requireView().findViewById(R.id.conf_setting_option_2);
        lockChat.getSwitch().setChecked(true);
        // The lock is read from the session's control setting right after the switch changes, with
        // no idling, so the change is expected synchronously.
        assertTrue(session.getConfInfo().getControlSetting(ControlType.LockChat).isLocked());
    }

    @Test
    public void aNoiseLevelChosenInTheMeetingReachesItsMediaEngine() {
        session = startMeeting();

        FragmentActivity activity = panel();
        activity.findViewById(R.id.conf_manage_item_noise_suppression).performClick();
        idle();
        androidx.fragment.app.Fragment noise = activity.getSupportFragmentManager().findFragmentByTag("TeleConfEnhanceNoiseContainerFragment");
        assertNotNull(noise);
        // The third option is expected to set noise suppression level 2 in the session's audio
        // processing control.
        noise.requireView().findViewById(R.id.conf_setting_option_3).performClick();
        idle();
        assertEquals(2, session.getMcsClient().getAudioProcessingCtl().getNoiseSuppressionLevel());
    }
}
