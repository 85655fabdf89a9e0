/*
 * Robolectric tests of the meeting alert dialog builder. Each test builds a dialog on a fresh
 * FragmentActivity, shows it and drains the main looper. It then acts on the AppCompat AlertDialog
 * that ShadowDialog recorded last. With no style config, a button click runs that button's
 * listener. When the SessionManager config reports the UI style enabled, the buttons appear as
 * rows of the dialog's ListView, and a row click reports the dialog and the matching button
 * constant. The style sits in the SessionManager singleton, so the @After hook clears it after
 * every test.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompatConfig;
import unnamed.ConferenceFlags;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class TeleAlertDialogTest {

    /**
     * Clearing the config restores the default style. Without this, a style set in one test would
     * carry into the next, and withoutTheSessionManagersStyleTheFlagIsOff would depend on test
     * order.
     */
    @After
    public void resetStyle() {
        SessionManager.getInstance().setConfig(null);
    }

    /**
     * Runs everything queued on the main looper, so posted show and click work has finished before
     * the next assertion reads state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAlertRunsTheChosenButtonAndCanBeDismissed() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Gathers the which value handed to the positive listener; its size is the number of times
        // that listener ran.
        final List<Integer> clicked = new ArrayList<>();
        TeleCommonAlertDialog dialog = new TeleCommonAlertDialog.Builder(activity)
                .setTitle("End meeting")
                .setMessage("Everyone leaves")
                .setPositiveButton("End", (d, which) -> clicked.add(which))
                .setNegativeButton("Stay", null)
                .show();
        idle();
        assertTrue(dialog.isShowing());

        // Clicks go through the dialog that ShadowDialog recorded last, cast to the AppCompat
        // AlertDialog to reach getButton.
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, clicked.size());

        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inTheNewStyleANeutralButtonTurnsTheButtonsIntoAList() {
        // An anonymous CompatConfig that overrides only isUiStyleEnabled to return true; the next
        // assertion checks that ConferenceFlags reads this setting.
        SessionManager.getInstance().setConfig(new CompatConfig() {
            @Override
            public boolean isUiStyleEnabled() {
                return true;
            }
        });
        assertTrue(ConferenceFlags.isUiStyle80Enabled());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> clicked = new ArrayList<>();
        TeleCommonAlertDialog dialog = new TeleCommonAlertDialog.Builder(activity)
                .setTitle("Waiting room")
                .setPositiveButton("Admit all", (d, which) -> clicked.add("admit"))
                .setNeutralButton("Remove all", (d, which) -> clicked.add("remove"))
                .setNegativeButton("Cancel", (d, which) -> clicked.add("cancel"))
                .show();
        idle();
        assertTrue(dialog.isShowing());

        // In this style the rows come in positive, neutral, negative order: three buttons give a
        // count of 3, and row 1 is the neutral "Remove all".
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Remove all", list.getAdapter().getItem(1).toString());
        // Dispatches a tap on row 1; only the neutral listener may run, so clicked must end as
        // just "remove".
        shadowOf(list).performItemClick(1);
        idle();
        assertEquals(1, clicked.size());
        assertEquals("remove", clicked.get(0));
    }

    @Test
    public void aListItemTellsItsListenerTheDialogAndItsButton() {
        SessionManager.getInstance().setConfig(new CompatConfig() {
            @Override
            public boolean isUiStyleEnabled() {
                return true;
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Object> got = new ArrayList<>();
        // No positive button this time, so the list holds neutral at row 0 and negative at row 1,
        // and a tap on row 1 must reach the negative listener.
        new TeleCommonAlertDialog.Builder(activity)
                .setTitle("Waiting room")
                .setNeutralButton("Remove all", null)
                .setNegativeButton("Cancel", (d, which) -> {
                    got.add(d);
                    got.add(which);
                })
                .show();
        idle();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(shown.getListView()).performItemClick(1);
        idle();
        // The listener gets the shown AlertDialog itself plus BUTTON_NEGATIVE, the same pair a
        // DialogInterface.OnClickListener gets from a real button.
        assertEquals(shown, got.get(0));
        assertEquals(DialogInterface.BUTTON_NEGATIVE, got.get(1));
    }

    @Test
    public void withoutTheSessionManagersStyleTheFlagIsOff() {
        // No config is set here because the @After hook cleared it, so the flag must default to
        // off.
        assertFalse(ConferenceFlags.isUiStyle80Enabled());
    }
}
