/*
 * One Robolectric test of PhoneCallConfirmDialog, a sheet added to the fragment manager under the
 * tag "PhoneCallConfirmDialog". Given a number, it shows the make-call label followed by the
 * number, and tapping confirm runs the callback once and removes the fragment. Given an empty
 * number, the fragment is already gone once the looper drains, and the callback does not run.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.teleconf.home.ui.PhoneCallConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallConfirmDialogTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmingTheNumberClosesTheSheetAndCallsAndANumberlessSheetClosesAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> called = new ArrayList<>();
        PhoneCallConfirmDialog.show(activity.getSupportFragmentManager(), "13800001234", () -> called.add("call"));
        idle();
        PhoneCallConfirmDialog sheet = (PhoneCallConfirmDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("PhoneCallConfirmDialog");
        assertTrue(sheet.getDialog().isShowing());
        // The expected label is the make-call string, one space, then the number exactly as
        // passed.
        TextView text = sheet.getDialog().findViewById(R.id.confirm_text);
        assertEquals(activity.getString(R.string.dt_conf_callselect_btn_make_call) + " 13800001234",
                text.getText().toString());

        sheet.getDialog().findViewById(R.id.item_confirm).performClick();
        idle();
        assertEquals(Arrays.asList("call"), called);
        // After confirming, the fragment is no longer found by its tag, so the sheet has been
        // dismissed as well as calling.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PhoneCallConfirmDialog"));

        // A second show with an empty number: the size check below stays at 1, proving this sheet
        // ran no callback.
        PhoneCallConfirmDialog.show(activity.getSupportFragmentManager(), "", () -> called.add("call"));
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PhoneCallConfirmDialog"));
        assertEquals(1, called.size());
    }
}
