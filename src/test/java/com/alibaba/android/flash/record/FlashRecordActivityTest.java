/*
 * Drives FlashRecordActivity against a live recording session held by the CallStateManager
 * singleton, checking the state changes from the record and complete buttons, the phone-call guard
 * and the bilingual language row. Each test first starts a recording and keeps its session, then
 * opens the screen from the intent that FlashRecordActivity.start queues. The session is cancelled
 * after every test so the singleton starts clean for the next one. Shared config flags that a test
 * switches on are switched off again in a finally block.
 */
package com.alibaba.android.flash.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

import unnamed.CallStateManager;
import unnamed.FlashRecordSession;
import unnamed.StringRes4;
import unnamed.ViewIds4;

@RunWith(RobolectricTestRunner.class)
public class FlashRecordActivityTest {
    private Application app;
    /**
     * Kept separately from CallStateManager, because after completion currentSession() returns
     * null while the test still needs the ended session to assert on and to stop.
     */
    private FlashRecordSession session;

    @Before
    public void startRecording() {
        app = ApplicationProvider.getApplicationContext();
        // Starts the recording with only the application context; the session it creates is the
        // one the screen controls.
        CallStateManager.getInstance().startFlashRecord(null, app, null);
        session = CallStateManager.getInstance().currentSession();
    }

    @After
    public void endRecording() {
        // Runs after every test, including the one that has already completed the session, so each
        // test leaves no running recording behind.
        session.stop("cancel");
    }

    private FlashRecordActivity openRecordScreen() {
        // start only records the launch intent on the application shadow; building the Activity
        // from that same intent keeps any extras that start put in it.
        FlashRecordActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(FlashRecordActivity.class, started).setup().get();
    }

    @Test
    public void recordScreenPausesResumesAndCompletesTheCurrentRecording() {
        FlashRecordActivity activity = openRecordScreen();
        TextView record = activity.findViewById(ViewIds4.tv_record);
        TextView tip = activity.findViewById(ViewIds4.tv_record_tip);
        assertEquals(app.getString(StringRes4.dt_flash_minutes_control_recording), tip.getText().toString());

        // The first click pauses; the test expects the tip text and the button glyph to change
        // along with the session state.
        record.performClick();
        assertEquals(FlashRecordState.Paused, session.currentState());
        assertEquals(app.getString(StringRes4.dt_flash_minutes_pause_record), tip.getText().toString());
        assertEquals(app.getString(StringRes4.ding_icons_Pause_filled), record.getText().toString());

        record.performClick();
        assertEquals(FlashRecordState.Running, session.currentState());

        // Completing ends the session with end type "normal" and clears the manager's current
        // session.
        activity.findViewById(ViewIds4.tv_complete).performClick();
        assertEquals(FlashRecordState.Ended, session.currentState());
        assertEquals("normal", session.getEndType());
        assertNull(CallStateManager.getInstance().currentSession());
        // once completing, the record button takes no more clicks
        assertEquals(false, record.isClickable());
    }

    @Test
    public void duringAPhoneCallTheRecordButtonLeavesTheRecordingAsItIs() {
        FlashRecordActivity activity = openRecordScreen();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_CALL);

        activity.findViewById(ViewIds4.tv_record).performClick();
        assertEquals(FlashRecordState.Running, session.currentState());
    }

    @Test
    public void theMinutesServerAnswersTheRecordingUnpaidSoItsLanguagePickerStaysBehindThePaywall() {
        GaeaConfigInterface config = GaeaConfigInterface.getInstance();
        // Both flags are stored in the shared config instance, so the finally block below must
        // turn them off again or later tests would see them.
        config.setBooleanConfig("conf", "ui_v3_enable", true, null);
        config.setBooleanConfig("conf", "enable_flash_record_bilingual_0626", true, null);
        try {
            FlashRecordActivity activity = openRecordScreen();
            // Runs the work the screen posted to the main looper after opening, so the language
            // row has its final visibility when it is read.
            ShadowLooper.idleMainLooper();

            assertEquals(View.GONE, activity.findViewById(ViewIds4.ll_language).getVisibility());
        } finally {
            config.setBooleanConfig("conf", "ui_v3_enable", false, null);
            config.setBooleanConfig("conf", "enable_flash_record_bilingual_0626", false, null);
        }
    }
}
