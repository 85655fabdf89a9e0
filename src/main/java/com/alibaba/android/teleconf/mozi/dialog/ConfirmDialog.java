package com.alibaba.android.teleconf.mozi.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog of the conference screens that asks the user to choose before going on.
 */
public class ConfirmDialog extends AppCompatDialog {
    public ConfirmDialog(Context context) {
        super(context);
    }
}
