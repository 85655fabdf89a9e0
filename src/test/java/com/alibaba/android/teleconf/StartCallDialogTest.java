/*
 * Checks StartCallDialog: it lists menu items under a title, can drop an item by its tag, and runs
 * the chosen item's listener. Two items are built with tags and click listeners that record their
 * names. The dialog is shown and its rows are counted. The "video" item is then removed, and
 * clicking the remaining row runs only the "audio" listener and closes the dialog.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.teleconf.dialog.StartCallDialog;
import com.alibaba.android.teleconf.widget.MenuDialog;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class StartCallDialogTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChooserListsTheCallsUnderItsTitleAndRunsTheChosenOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> started = new ArrayList<>();
        // The string resources only give the items some text; the tag and listener are what the
        // test relies on.
        MenuDialog.MenuWrapper video = new MenuDialog.MenuWrapper(0, R.string.dt_common_back);
        video.setTag("video");
        video.setOnClickListener((dialog, which) -> started.add("video"));
        MenuDialog.MenuWrapper audio = new MenuDialog.MenuWrapper(0, R.string.conf_bottom_info_share);
        audio.setTag("audio");
        audio.setOnClickListener((dialog, which) -> started.add("audio"));

        StartCallDialog chooser = new StartCallDialog(activity);
        chooser.setTitle("Call Ann");
        chooser.setItems(Arrays.asList(video, audio));
        chooser.showWithSource(TelQuickStartSource.MSG_CHAT);
        idle();
        assertTrue(chooser.isShowing());

        // The rows live in the view of the dialog's context field: the title first, then one row
        // per item.
        ViewGroup rows = (ViewGroup) chooser.context.requireView();
        // Three children: the title row plus the two items.
        assertEquals(3, rows.getChildCount());
        assertEquals("Call Ann", ((TextView) rows.getChildAt(0)).getText().toString());

        // Items are removed by the tag set on them, which leaves the title and the "audio" row.
        chooser.removeItem("video");
        assertEquals(2, rows.getChildCount());
        // Child 1 is now the "audio" row; clicking it runs its listener and dismisses the dialog.
        rows.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("audio"), started);
        assertFalse(chooser.isShowing());
    }
}
