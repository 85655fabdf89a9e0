/*
 * Checks the layout switch menu item across one meeting's life: once a session is joined through
 * MeetingSessions it is available and shows the speaker-top icon, handleAction opens a
 * LayoutModeSwitchDialog with four rows, and after the third row is picked it shows the grid icon.
 * Leaving the session makes the item unavailable, and the @After hook leaves any meeting still
 * current.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.dialog.LayoutModeSwitchDialog;
import com.alibaba.android.teleconf.widget.AbstractTeleConfView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import unnamed.StringRes4;
import unnamed.SwitchLayoutMenuItem;

/** The control panel's layout item: offered in a meeting, its chooser stores the arrangement the item then shows. */
@RunWith(RobolectricTestRunner.class)
public class InMeetingMenusTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leave() {
        MeetingSessions.leaveCurrent();
    }

    @Test
    public void theLayoutItemsChooserStoresTheArrangementItsIconThenShows() {
        SwitchLayoutMenuItem item = new SwitchLayoutMenuItem();
        IConfSession session = MeetingSessions.join("Layout");
        assertTrue(item.available(session));
        assertEquals(StringRes4.TL_speaker_top_24, item.getData(session).icon);

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View button = new View(page);
        // ActionParams carries the tapped view, the activity, the session and the fragment manager
        // the chooser is shown through; a plain View serves as the button.
        item.handleAction(session, page, new AbstractTeleConfView.ActionParams(button, page, session, page.getSupportFragmentManager()));
        idle();
        // The chooser is found by the tag it was shown under, once idling has committed its
        // transaction.
        LayoutModeSwitchDialog chooser = (LayoutModeSwitchDialog) page.getSupportFragmentManager().findFragmentByTag("LAYOUT_MODE_SWITCH_DIALOG");
        AlertDialog dialog = (AlertDialog) chooser.getDialog();
        assertEquals(4, dialog.getListView().getAdapter().getCount());
        // Position 2 is the third row; the icon read afterwards shows which arrangement that row
        // stored.
        dialog.getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals(StringRes4.TL_grid_24, item.getData(session).icon);

        session.leave();
        idle();
        assertFalse(item.available(session));
    }
}
