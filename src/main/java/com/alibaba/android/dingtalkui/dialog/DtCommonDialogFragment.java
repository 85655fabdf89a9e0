/*
 * A fragment shows whatever dialog its OnCallDialog makes, with the cancel rule and listeners
 * given to a factory. Each factory wires a different pair of listeners: one sets cancel and
 * dismiss, the other sets dismiss and show. Both go through create, which stores the maker and
 * params and sets the cancel rule. Everything is held in fields, so a fragment restored by the
 * system has no maker and closes itself.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog kept in a fragment whose dialog its builder makes, with the builder's cancel rule and
 * listeners.
 */
public class DtCommonDialogFragment extends DialogFragment {

    /** Makes the dialog the fragment shows. */
    public interface OnCallDialog {
        Dialog getDialog(Context context);
    }

    private OnCallDialog onCallDialog;
    private CommonDialogParams params;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    /**
     * This overload sets no show listener.
     */
    public static DtCommonDialogFragment newInstance(OnCallDialog onCallDialog, CommonDialogParams params, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
        DtCommonDialogFragment fragment = create(onCallDialog, params, cancelable);
        fragment.cancelListener = cancelListener;
        fragment.dismissListener = dismissListener;
        return fragment;
    }

    /**
     * This overload sets no cancel listener; literal nulls for both last arguments match both
     * overloads and do not compile, so one must be cast.
     */
    public static DtCommonDialogFragment newInstance(OnCallDialog onCallDialog, CommonDialogParams params, boolean cancelable,
            DialogInterface.OnDismissListener dismissListener, DialogInterface.OnShowListener showListener) {
        DtCommonDialogFragment fragment = create(onCallDialog, params, cancelable);
        fragment.dismissListener = dismissListener;
        fragment.showListener = showListener;
        return fragment;
    }

    private static DtCommonDialogFragment create(OnCallDialog onCallDialog, CommonDialogParams params, boolean cancelable) {
        DtCommonDialogFragment fragment = new DtCommonDialogFragment();
        fragment.onCallDialog = onCallDialog;
        fragment.params = params;
        // The fragment's flag is the one that counts, because DialogFragment applies it to the
        // dialog, overriding whatever the OnCallDialog set on it.
        fragment.setCancelable(cancelable);
        return fragment;
    }

    public CommonDialogParams getParams() {
        return params;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (onCallDialog == null) {
            // Re-created by the system without its builder: nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        // A new dialog is made each time the fragment creates one, using the fragment's context.
        Dialog dialog = onCallDialog.getDialog(requireContext());
        if (showListener != null) {
            // Only the show listener is set on the dialog itself, because DialogFragment installs
            // its own cancel and dismiss listeners on it; those two are passed on through onCancel
            // and onDismiss instead.
            dialog.setOnShowListener(showListener);
        }
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
