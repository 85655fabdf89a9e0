/*
 * Checks which services a running conference offers and how the room-code lookup follows a
 * conference's state. The first test joins a meeting and expects the phone-state and
 * speech-to-text services. It then sees the licence query report no licence and the start fail
 * with code 403, and after leaving it expects the transcription service to be gone. The second
 * test creates a conference and finds it by its room code, then terminates it and expects the same
 * lookup to answer 404.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.asr.AsrService;
import com.alibaba.android.mozisdk.device.PhoneStateService;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.teleconf.MeetingSessions.Answer;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConfInitHelper;
import unnamed.RoomCodeRequest;

@RunWith(RobolectricTestRunner.class)
public class ConfServicesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void runningConferenceRunsPhoneStateAndTranscriptionWithoutLicence() {
        IConfSession session = MeetingSessions.join("Weekly");
        assertEquals(IConfSession.ConfState.Running, session.getState());
        assertNotNull(session.getAPI(PhoneStateService.class));

        AsrService asr = session.getAPI(AsrService.class);
        assertNotNull(asr);
        // MeetingSessions.Answer keeps delivered values in values and any error code in error, so
        // both outcomes can be read back synchronously.
        Answer<MoziQueryLicenseInfoResultModel> license = new Answer<>();
        asr.queryLicense(AsrService.AI_AGENT_SCENE, license);
        assertFalse(license.values.get(0).hasLicense);
        Answer<Object> started = new Answer<>();
        asr.startAsr(AsrService.AI_AGENT_SCENE, false, started);
        // Without a licence, starting transcription fails with code "403", which comes back
        // through the error and not as a value.
        assertEquals("403", started.error);

        session.leave();
        idle();
        assertEquals(IConfSession.ConfState.Ended, session.getState());
        // After the session ends, getAPI returns null for the transcription service.
        assertNull(session.getAPI(AsrService.class));
    }

    @Test
    public void roomCodeFindsOnlyARunningConference() {
        MoziConfInfoObject conf = MeetingSessions.create("Standup");
        // A created conference's room code has 11 characters.
        assertEquals(11, conf.roomCode.length());
        RoomCodeRequest request = new RoomCodeRequest();
        request.roomCode = conf.roomCode;
        Answer<MoziConfInfoObject> found = new Answer<>();
        ConfInitHelper.getConfInfoByRoomCode(request, false, "test", found);
        idle();
        assertEquals(conf.confId, found.values.get(0).confId);
        assertEquals(Integer.valueOf(200), found.values.get(0).resultCode);

        // The conference is joined and then terminated, and the lookup must then report 404 in
        // resultCode, still as a delivered value.
        IConfSession session = MeetingSessions.join(conf);
        session.terminate();
        idle();
        Answer<MoziConfInfoObject> ended = new Answer<>();
        ConfInitHelper.getConfInfoByRoomCode(request, false, "test", ended);
        idle();
        assertEquals(Integer.valueOf(404), ended.values.get(0).resultCode);
    }
}
