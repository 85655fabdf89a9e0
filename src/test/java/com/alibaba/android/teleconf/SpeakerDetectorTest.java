/*
 * Checks a meeting's voice-activity detection service and the multi_speaker_fallback_enable
 * config. A helper creates a meeting through the facade and the create page, then fetches the
 * service from the current session. The tests switch detection on and off and add or remove a
 * consumer. They check whether the media-side detection stream is active, both with the fallback
 * flag left off and with it set on. After each test the flag is set back to false and the meeting
 * is left.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.VoiceActiveDetectService;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeakerDetectorTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leaveMeeting() {
        // The flag is reset so that a test that turns the fallback on does not change the detector
        // of the next test.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "multi_speaker_fallback_enable", false, null);
        MeetingSessions.leaveCurrent();
    }

    /**
     * Starts a meeting titled "Standup" through the create flow and returns its detection service;
     * the assert fails the test if the session offers none.
     */
    private static VoiceActiveDetectService detectorOfANewMeeting() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("title", "Standup");
        TelConfInterface.getInstance().navToCreateMoziVideoConf(activity, bundle);
        idle();
        CreatePage.start(activity);
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        VoiceActiveDetectService detector = session.getAPI(VoiceActiveDetectService.class);
        assertNotNull(detector);
        return detector;
    }

    @Test
    public void aMeetingsSpeakerDetectionSwitchesTheMediaDetection() {
        VoiceActiveDetectService detector = detectorOfANewMeeting();
        // Detection starts switched off, and the media stream follows setDetectEnable directly
        // when the fallback is off.
        assertFalse(detector.isVadStreamActivated());
        detector.setDetectEnable(true);
        assertTrue(detector.isVadStreamActivated());
        detector.setDetectEnable(false);
        assertFalse(detector.isVadStreamActivated());
        // no media: no stream carries the room's voice, and nobody is heard
        assertFalse(detector.isServiceAvailable());
        // Without a media stream the service reports itself unavailable and lists no speakers.
        assertTrue(detector.getSignalSpeakers().isEmpty());
    }

    @Test
    public void withoutTheFallbackAConsumerLeavesTheMediaDetectionOn() {
        VoiceActiveDetectService detector = detectorOfANewMeeting();
        detector.setDetectEnable(true);
        detector.addVadStreamConsumer("speaker-view");
        assertTrue(detector.isVadStreamActivated());
        detector.removeVadStreamConsumer("speaker-view");
        // With the fallback off, removing the last consumer does not switch the stream off; only
        // setDetectEnable controls it.
        assertTrue(detector.isVadStreamActivated());
    }

    @Test
    public void withTheFallbackTheMediaDetectsOnlyWhileSomeoneConsumesIt() {
        // Must be set before the meeting is created so the new detector sees it.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "multi_speaker_fallback_enable", true, null);
        VoiceActiveDetectService detector = detectorOfANewMeeting();
        detector.setDetectEnable(true);
        // With the fallback on, enabling detection alone does not activate the stream; it runs
        // only while at least one consumer is registered.
        assertFalse(detector.isVadStreamActivated());
        detector.addVadStreamConsumer("speaker-view");
        assertTrue(detector.isVadStreamActivated());
        detector.removeVadStreamConsumer("speaker-view");
        assertFalse(detector.isVadStreamActivated());
    }
}
