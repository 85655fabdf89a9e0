/*
 * A single Robolectric test of the bottom info sheet, which receives a user name, a message and a
 * member count as arguments. It checks the shown texts, then the copy button's clipboard content,
 * then the share button's chooser intent, and finally that the sheet has dismissed itself after
 * sharing.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.teleconf.fragment.TeleConfBottomInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class BottomInfoSheetTest {

    @Test
    public void theSheetShowsTheMessageCopiesItAndHandsItToShare() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeleConfBottomInfoFragment sheet = new TeleConfBottomInfoFragment();
        Bundle args = new Bundle();
        args.putString("user_name", "Ann");
        args.putString("message", "Room 123 456 789");
        // The count is passed as a string. The label below is expected to read "12 / 100", so the
        // sheet pairs the count with a limit of 100.
        args.putString("conversation_members", "12");
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "info");
        // The sheet is committed asynchronously, so its view only exists after the looper has
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        android.view.View root = sheet.requireView();
        assertEquals("Room 123 456 789", ((TextView) root.findViewById(R.id.tele_conf_bottom_fragment_message)).getText().toString());
        assertEquals("12 / 100", ((TextView) root.findViewById(R.id.tele_conf_bottom_fragment_count_num)).getText().toString());

        // The copy result is read without idling, so the clip has to be set synchronously inside
        // the click.
        root.findViewById(R.id.tele_bottom_fragment_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Room 123 456 789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        root.findViewById(R.id.tele_bottom_fragment_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first recorded started intent off the activity's shadow. Here that is the
        // chooser, and the intent it wraps carries the message as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Room 123 456 789", send.getStringExtra(Intent.EXTRA_TEXT));
        // A null lookup by the tag given to show means that sharing also dismissed the sheet.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("info"));
    }
}
