/*
 * Checks that the nickname dialog from ConfMenuHelper opens with the current name in its text
 * field and, once the positive button is tapped, passes the edited text to the caller's callback
 * exactly once. The test opens the dialog over a bare activity, finds the field by walking the
 * dialog's view tree, edits it and taps, draining the main looper after each step so posted work
 * runs.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.ConfMenuHelper;

@RunWith(RobolectricTestRunner.class)
public class ConfMenuRenameTest {

    /**
     * Depth-first search that returns the first EditText at or under the view, or null if there is
     * none; the view itself is checked before its children, so a field nested at any depth is
     * found.
     */
    private static EditText findInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findInput(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void renamingHandsTheEnteredNameToTheCaller() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> names = new ArrayList<>();
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE; it
        // records each name it receives so the test can count the calls.
        ConfMenuHelper.INSTANCE.showNicknameDialog(activity, "Ann", newName -> {
            names.add(newName);
            return Unit.INSTANCE;
        });
        // Idling runs any work that showing the dialog posted to the main looper, so
        // getLatestDialog finds the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findInput(dialog.getWindow().getDecorView());
        assertEquals("Ann", input.getText().toString());
        input.setText("Bob");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A size of exactly 1 shows that one tap delivered the name once, neither skipped nor
        // repeated.
        assertEquals(1, names.size());
        assertEquals("Bob", names.get(0));
    }
}
