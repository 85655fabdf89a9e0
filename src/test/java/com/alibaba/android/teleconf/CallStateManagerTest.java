/*
 * Robolectric tests of the flash recording session held by the CallStateManager singleton. Answer
 * collects either the session from a start or the error code of a failure. The first test checks
 * that a started session is current and running, hears Paused, Running and Ended through its state
 * listener, and is forgotten after stop. The second checks that a second start fails with "16201"
 * while one session exists, and that resuming a session that is not paused fails with "16301".
 * endRecording stops any session left behind, so the singleton starts each test empty.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.flash.record.FlashRecordState;
import com.alibaba.android.mozisdk.utils.DDCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ApiError;
import unnamed.CallStateManager;
import unnamed.FlashRecordSession;

@RunWith(RobolectricTestRunner.class)
public class CallStateManagerTest {

    /**
     * Each field keeps only the last answer. Every test reads the fields straight after the call,
     * without idling, so the callbacks are expected to run synchronously.
     */
    private static final class Answer implements DDCallback<FlashRecordSession> {
        FlashRecordSession session;
        String error;

        @Override
        public void onSuccess(FlashRecordSession result) {
            session = result;
        }

        @Override
        public void onFail(ApiError e) {
            error = e.getCode();
        }
    }

    @After
    public void endRecording() {
        // Null when no session is open, for example after the first test has already stopped its
        // session.
        FlashRecordSession session = CallStateManager.getInstance().getFlashSession();
        if (session != null) {
            session.stop("normal");
        }
    }

    @Test
    public void aRecordingRunsPausesAndEndsAndIsThenForgotten() {
        Answer started = new Answer();
        // The record type is passed as the string "2" in a single-entry map.
        CallStateManager.i().v(Collections.singletonMap("recordType", "2"), RuntimeEnvironment.getApplication(), started);
        FlashRecordSession session = started.session;
        assertNotNull(session);
        assertSame(session, CallStateManager.getInstance().getCurrentRecorder());
        assertEquals(FlashRecordState.Running, session.getState());
        assertTrue(CallStateManager.getInstance().isRunning());

        final List<FlashRecordState> heard = new ArrayList<>();
        // Registered after the start, so only transitions from here on are recorded. Only the new
        // state of each change is kept.
        session.registerStateListener((oldState, newState) -> heard.add(newState));
        session.pause(null);
        session.resume(null);
        // The end type given here is read back from the session below.
        session.stop("cancel");

        assertEquals(java.util.Arrays.asList(FlashRecordState.Paused, FlashRecordState.Running, FlashRecordState.Ended), heard);
        assertEquals("cancel", session.getEndType());
        assertFalse(CallStateManager.getInstance().isRunning());
        assertNull(CallStateManager.getInstance().getFlashSession());
    }

    @Test
    public void onlyOneRecordingAtATimeAndPausingNeedsARunningOne() {
        Answer first = new Answer();
        // The first start is given null where the other test passes a map. Its session stays open
        // until endRecording stops it.
        CallStateManager.getInstance().startFlashRecord(null, RuntimeEnvironment.getApplication(), first);
        Answer second = new Answer();
        CallStateManager.getInstance().startFlashRecord(null, RuntimeEnvironment.getApplication(), second);
        assertEquals("16201", second.error);
        assertNull(second.session);

        final List<String> resumed = new ArrayList<>();
        // The first session is running and not paused, so resuming it is expected to fail with
        // 16301, delivered before resume returns.
        first.session.resume(new DDCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                resumed.add("ok");
            }

            @Override
            public void onFail(ApiError error) {
                resumed.add(error.getCode());
            }
        });
        assertEquals(Collections.singletonList("16301"), resumed);
        assertFalse(CallStateManager.getInstance().l(false));
        assertTrue(CallStateManager.getInstance().l(true));
    }
}
