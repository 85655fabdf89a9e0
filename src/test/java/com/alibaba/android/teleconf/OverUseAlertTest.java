/*
 * Robolectric tests of how RemoteConfigDialog.show handles a JSON "OverUseAlert" config. The
 * commercial style becomes a MultiActionDialog, and the tests find its buttons by walking its
 * content view. The plain style becomes an AlertDialog whose button slots run the confirm or
 * cancel callback passed to show. The helpers create a real meeting through ConfInitHelper and ask
 * MoziConfAppService whether its room code still resolves to a conference. Each helper drains the
 * main looper before it reads its result. Other dialog types and text that is not JSON make show
 * return false.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.mozi.dialog.MultiActionDialog;
import com.alibaba.android.teleconf.mozi.dialog.RemoteConfigDialog;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfCreateParams;
import unnamed.ConfInitHelper;
import unnamed.RemoteDialogConfig;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class OverUseAlertTest {

    /**
     * Runs every task queued on the main looper. Service callbacks and dialog show or dismiss work
     * may be posted there, so each step that checks their effect calls this first.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates a conference with the given title and returns the created object. If createConf
     * reports an exception instead, the list stays empty and get(0) throws
     * IndexOutOfBoundsException, so the test fails during setup.
     */
    private static MoziConfInfoObject create(String title) {
        ConfCreateParams params = new ConfCreateParams();
        params.title = title;
        params.bizType = "conf";
        final List<MoziConfInfoObject> created = new ArrayList<>();
        ConfInitHelper.createConf(params, new Callback<MoziConfInfoObject>() {
            @Override
            public void onSuccess(MoziConfInfoObject result) {
                created.add(result);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        // Draining the looper before the read lets a success callback delivered through it fill
        // the list.
        idle();
        return created.get(0);
    }

    /**
     * True only when the lookup succeeded with a result that has a conf id. An exception, a null
     * result or no callback at all before the idle gives false.
     */
    private static boolean running(String roomCode) {
        final List<Boolean> found = new ArrayList<>();
        ServiceLocator.get(MoziConfAppService.class).queryConfByRoomCode(roomCode, new RequestCallback<MoziConfInfoObject>() {
            @Override
            public void onLoadSuccess(MoziConfInfoObject result) {
                found.add(result != null && result.confId != null);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                found.add(false);
            }
        });
        idle();
        // The isEmpty check keeps a lookup that never called back from throwing on get(0).
        return !found.isEmpty() && found.get(0);
    }

    @Test
    public void closingTheUnfinishedMeetingFromTheCommercialAlertEndsItOnTheServer() {
        MoziConfInfoObject unfinished = create("Still running");
        assertTrue(running(unfinished.roomCode));
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The whichButton values -2, -3 and -1 are DialogInterface's BUTTON_NEGATIVE,
        // BUTTON_NEUTRAL and BUTTON_POSITIVE. The neutral button sets is_mobile_hidden to "1". The
        // positive closeAndCreate button names the meeting created above as the one to end.
        String detail = "{\"dialogType\":\"OverUseAlert\",\"alertStyle\":\"commercial\",\"title\":\"Too many meetings\","
                + "\"buttons\":[{\"text\":\"Later\",\"whichButton\":-2},"
                + "{\"text\":\"Hidden\",\"whichButton\":-3,\"params\":{\"is_mobile_hidden\":\"1\"}},"
                + "{\"text\":\"End the other\",\"whichButton\":-1,\"style\":\"primary\",\"action\":\"closeAndCreate\","
                + "\"params\":{\"unfinishedConferenceId\":\"" + unfinished.confId + "\"}}]}";

        assertTrue(RemoteConfigDialog.show(activity, new RemoteDialogConfig(detail), null, null, null));
        idle();

        MultiActionDialog dialog = (MultiActionDialog) ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        List<Button> buttons = new ArrayList<>();
        collect(root, buttons);
        // Three buttons are configured but only two are found, so the one marked is_mobile_hidden
        // is left out. The primary "End the other" button is first in view order.
        assertEquals(2, buttons.size());
        assertEquals("End the other", buttons.get(0).getText().toString());
        // This one click must both dismiss the dialog and end the unfinished meeting on the
        // server, which running then reports as no longer found.
        buttons.get(0).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertFalse(running(unfinished.roomCode));
    }

    @Test
    public void aPlainAlertRunsTheCallbackOfTheTappedSlot() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> ran = new ArrayList<>();
        // No alertStyle, so this is the plain style: OK sits in the positive slot and Cancel in
        // the negative one.
        String detail = "{\"dialogType\":\"OverUseAlert\",\"message\":\"Limit reached\","
                + "\"buttons\":[{\"text\":\"OK\",\"whichButton\":-1},{\"text\":\"Cancel\",\"whichButton\":-2}]}";

        assertTrue(RemoteConfigDialog.show(activity, new RemoteDialogConfig(detail),
                () -> ran.add("confirm"), () -> ran.add("cancel"), null));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertEquals(1, ran.size());
        assertEquals("cancel", ran.get(0));
    }

    @Test
    public void anotherDialogTypeIsNotShown() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both an unknown dialogType and text that does not parse are refused, and show returns
        // false.
        assertFalse(RemoteConfigDialog.show(activity, new RemoteDialogConfig("{\"dialogType\":\"Other\"}"), null, null, null));
        assertFalse(RemoteConfigDialog.show(activity, new RemoteDialogConfig("not json"), null, null, null));
    }

    @Test
    public void aCommercialAlertWhoseButtonsAreAllHiddenOnPhonesCanStillBeClosed() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> ran = new ArrayList<>();
        // Closes each button object with is_mobile_hidden "1", so all three buttons are hidden on
        // phones.
        String hidden = ",\"params\":{\"is_mobile_hidden\":\"1\"}}";
        String detail = "{\"dialogType\":\"OverUseAlert\",\"alertStyle\":\"commercial\",\"title\":\"Too many meetings\","
                + "\"buttons\":[{\"text\":\"Later\",\"whichButton\":-2" + hidden + ","
                + "{\"text\":\"Details\",\"whichButton\":-3" + hidden + ","
                + "{\"text\":\"Buy\",\"whichButton\":-1" + hidden + "]}";

        assertTrue(RemoteConfigDialog.show(activity, new RemoteDialogConfig(detail), () -> ran.add("confirm"), null, null));
        idle();
        MultiActionDialog dialog = (MultiActionDialog) ShadowDialog.getLatestDialog();
        List<Button> buttons = new ArrayList<>();
        collect((ViewGroup) dialog.findViewById(android.R.id.content), buttons);
        // Even with all three buttons hidden, one button appears. Tapping it closes the dialog and
        // runs the confirm callback, so the alert always has a way out.
        assertEquals(1, buttons.size());
        buttons.get(0).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals("confirm", ran.get(0));
    }

    /**
     * Depth-first walk that appends every Button under group in child order. It does not look
     * inside a Button, only inside other ViewGroups.
     */
    private static void collect(ViewGroup group, List<Button> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof Button) {
                out.add((Button) group.getChildAt(i));
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                collect((ViewGroup) group.getChildAt(i), out);
            }
        }
    }
}
