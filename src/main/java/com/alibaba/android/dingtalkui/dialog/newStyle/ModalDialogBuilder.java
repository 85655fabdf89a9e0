package com.alibaba.android.dingtalkui.dialog.newStyle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogButton;

/**
 * Builds a modal dialog shown as a fragment: a title, a message and buttons (the main one as the
 * positive button, the first other one as the negative, a third as the neutral).
 */
public class ModalDialogBuilder {
    public enum DialogType {
        ALERT, BOTTOM_SHEET
    }

    private FragmentManager fragmentManager;
    private String title;
    private String message;
    private List<DialogButton> buttons = new ArrayList<>();
    private boolean cancelable = true;

    public ModalDialogBuilder setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public ModalDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ModalDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ModalDialogBuilder setButtons(List<DialogButton> buttons) {
        this.buttons = buttons == null ? new ArrayList<>() : buttons;
        return this;
    }

    /** How the buttons are laid out; the alert dialog lays them out itself. */
    public ModalDialogBuilder setButtonOrientation(int orientation) {
        return this;
    }

    public ModalDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Alert or bottom sheet; both show as an alert dialog here. */
    public ModalDialogBuilder setDialogType(DialogType type) {
        return this;
    }

    public DialogFragment show() {
        ModalDialogFragment fragment = new ModalDialogFragment();
        fragment.builder = this;
        fragment.setCancelable(cancelable);
        fragment.show(fragmentManager, "modal_dialog");
        return fragment;
    }

    public static class ModalDialogFragment extends DialogFragment {
        ModalDialogBuilder builder;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
            if (builder == null) {
                // Recreated (rotation, process restore) without its builder: nothing to show, so it goes.
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return alert.create();
            }
            alert.setTitle(builder.title).setMessage(builder.message);
            boolean negativeSet = false;
            for (final DialogButton button : builder.buttons) {
                if (button.type == 1) {
                    alert.setPositiveButton(button.text, (dialog, which) -> click(dialog, which, button));
                } else if (!negativeSet) {
                    negativeSet = true;
                    alert.setNegativeButton(button.text, (dialog, which) -> click(dialog, which, button));
                } else {
                    alert.setNeutralButton(button.text, (dialog, which) -> click(dialog, which, button));
                }
            }
            return alert.create();
        }

        private static void click(DialogInterface dialog, int which, DialogButton button) {
            View view = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
            if (button.listener != null) {
                button.listener.onClick(view);
            }
        }
    }
}
