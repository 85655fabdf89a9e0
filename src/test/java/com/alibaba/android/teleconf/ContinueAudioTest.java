/*
 * Checks a server-described overuse dialog shown over the in-meeting page. The JSON config defines
 * a positive button carrying the continueAudioConf action and a plain negative button. With the
 * page open, the positive button must turn the meeting's sound back on and finish the page without
 * running the confirm callback, while the negative button runs only the cancel callback. Once the
 * page is destroyed, the positive button falls back to the confirm callback and the sound stays
 * off. Each test joins a meeting, turns its sound off through the audio device controller, and
 * opens the page the way returning to the current conference does.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.audio.AudioDeviceController;
import com.alibaba.android.mozisdk.mozi.audio.AudioDeviceControllerService;
import com.alibaba.android.teleconf.activities.TeleConfRunningV2Activity;
import com.alibaba.android.teleconf.mozi.dialog.RemoteConfigDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ConfNavigator;
import unnamed.RemoteDialogConfig;

/** A server-described dialog over the in-meeting page whose button continues the meeting with its sound. */
@RunWith(RobolectricTestRunner.class)
public class ContinueAudioTest {
    /**
     * whichButton -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, which tie
     * each button text to the side showAndTap presses; only the positive button carries an action.
     */
    private static final String DIALOG = "{\"dialogType\":\"OverUseAlert\",\"title\":\"Video time is used up\","
            + "\"buttons\":[{\"text\":\"Continue with audio\",\"whichButton\":-1,\"action\":\"continueAudioConf\"},"
            + "{\"text\":\"Leave\",\"whichButton\":-2}]}";

    /**
     * Records, in order, which of the dialog's callbacks ran; JUnit builds a new test instance for
     * each test, so every test starts with an empty list.
     */
    private final List<String> ran = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leave() {
        MeetingSessions.leaveCurrent();
    }

    /** The meeting's page, opened as "back to the conference" opens it. */
    private static ActivityController<TeleConfRunningV2Activity> openPage() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // navToCurrentConf starts an activity from the bare one, and that intent is then used to
        // build the page, so the page opens for the meeting already joined.
        ConfNavigator.getInstance().navToCurrentConf(from);
        ActivityController<TeleConfRunningV2Activity> page =
                Robolectric.buildActivity(TeleConfRunningV2Activity.class, shadowOf(from).getNextStartedActivity()).setup();
        idle();
        return page;
    }

    /** The meeting's audio device control, with the meeting's sound turned off. */
    private static AudioDeviceController soundOff(IConfSession session) {
        AudioDeviceController audio = (AudioDeviceController) session.getAPI(AudioDeviceControllerService.class);
        // The sound is turned off first, so isAudioActive turning true can come only from the
        // dialog's action.
        audio.setAudioEnabled(false);
        return audio;
    }

    private void showAndTap(android.app.Activity on, int which) {
        // show must return true, meaning the dialog was displayed; confirm and cancel append to
        // ran, and the last argument is passed as null.
        assertTrue(RemoteConfigDialog.show(on, new RemoteDialogConfig(DIALOG),
                () -> ran.add("confirm"), () -> ran.add("cancel"), null));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void continuingTheAudioMeetingResumesItsSoundAndClosesThePage() {
        IConfSession session = MeetingSessions.join("Retro");
        AudioDeviceController audio = soundOff(session);
        TeleConfRunningV2Activity page = openPage().get();

        showAndTap(page, DialogInterface.BUTTON_POSITIVE);

        assertTrue(audio.isAudioActive());
        assertTrue(page.isFinishing());
        assertEquals(IConfSession.ConfState.Running, session.getState());
        // ran stays empty because the page handled continueAudioConf in place of the confirm
        // callback.
        assertTrue("the page's handler took the tap", ran.isEmpty());
    }

    @Test
    public void theDialogsOtherButtonAndAClosedPageLeaveTheSoundOff() {
        IConfSession session = MeetingSessions.join("Retro");
        AudioDeviceController audio = soundOff(session);
        ActivityController<TeleConfRunningV2Activity> page = openPage();

        showAndTap(page.get(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList("cancel"), ran);
        assertFalse(audio.isAudioActive());
        assertFalse(page.get().isFinishing());

        // The page is destroyed first, and the dialog is then shown over an unrelated activity:
        // the positive tap now reaches confirm and the sound stays off, so the action takes effect
        // only through a live page.
        page.pause().stop().destroy();
        showAndTap(Robolectric.buildActivity(FragmentActivity.class).setup().get(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("a closed page takes no tap", Arrays.asList("cancel", "confirm"), ran);
        assertFalse(audio.isAudioActive());
    }
}
