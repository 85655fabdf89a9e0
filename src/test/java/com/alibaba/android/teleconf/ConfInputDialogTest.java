/*
 * Robolectric test of CustomInputDialogFragment: it shows the dialog in a FragmentActivity, checks
 * the header title's text and colour, types into the header input and confirms, then checks the
 * listener got the typed text.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomInputDialogFragment;
import unnamed.R;

/** The meeting's input dialog: a dialog fragment whose header, in the meeting's colours, takes the text the confirm button hands on. */
@RunWith(RobolectricTestRunner.class)
public class ConfInputDialogTest {

    @Test
    public void theTypedTextReachesTheResultListenerOnConfirm() {
        // setup() runs the activity through create, start and resume, so the fragment manager can
        // show a dialog.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> typed = new ArrayList<>();
        CustomInputDialogFragment builder = new CustomInputDialogFragment(page, page.getSupportFragmentManager());
        // The listener is a method reference that adds each result to the list, so the list
        // records every call and its order.
        builder.setTitle(R.string.dt_conf_change_name).setOnResultListener(typed::add);
        DialogFragment fragment = builder.createDialogFragment();
        fragment.show(page.getSupportFragmentManager(), "input");
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is cast to the AppCompat AlertDialog, so the test fails if the fragment
        // builds another kind of dialog.
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.dialog_header_title);
        assertEquals(page.getString(R.string.dt_conf_change_name), title.getText().toString());
        // The title must use the level-one base colour resource, resolved through ContextCompat.
        assertEquals(ContextCompat.getColor(page, R.color.ui_common_level1_base_color), title.getCurrentTextColor());
        ((EditText) dialog.findViewById(R.id.dialog_header_input)).setText("Ann at home");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one result means the confirm tap called the listener once.
        assertEquals(1, typed.size());
        assertEquals("Ann at home", typed.get(0));
    }
}
