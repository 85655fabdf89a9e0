package com.alibaba.android.dingtalkim.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks the members of a new group to complete its details: shows the guide's title (argument
 * "title") for the conversation (argument "cid").
 */
public class CompleteGroupInfoFragment extends DialogFragment {

    /** A dialog with the given arguments. */
    public static CompleteGroupInfoFragment C(Bundle arguments) {
        CompleteGroupInfoFragment fragment = new CompleteGroupInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String title = arguments != null ? arguments.getString("title") : null;
        return new AlertDialog.Builder(requireActivity())
                .setMessage(title)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
