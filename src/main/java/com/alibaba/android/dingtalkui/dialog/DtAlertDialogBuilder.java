package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

/**
 * A builder of an alert dialog with a view of its own: the subclass gives the view and may set the
 * buttons; by default the buttons just close the dialog.
 */
public abstract class DtAlertDialogBuilder<T extends DtAlertDialogBuilder<T>> extends DtAlertDialogFragment.Base {
    private int positiveTextId;
    private int negativeTextId;

    public DtAlertDialogBuilder(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** The tag the dialog's fragment is shown under. */
    public String dialogTag() {
        return getClass().getName();
    }

    public T setPositiveButtonText(int textId) {
        positiveTextId = textId;
        return self();
    }

    public T setNegativeButtonText(int textId) {
        negativeTextId = textId;
        return self();
    }

    @Override
    public T setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        return self();
    }

    /** The dialog's own view; none by default. */
    public View createView(Context context) {
        return null;
    }

    /** Sets the dialog's buttons. */
    public void configureButtons(Context context, AlertDialog.Builder builder) {
        if (positiveTextId != 0) {
            builder.setPositiveButton(positiveTextId, null);
        }
        if (negativeTextId != 0) {
            builder.setNegativeButton(negativeTextId, null);
        }
    }

    @Override
    public void setupBuilder(Context context, AlertDialog.Builder builder) {
        super.setupBuilder(context, builder);
        View view = createView(context);
        if (view != null) {
            builder.setView(view);
        }
        configureButtons(context, builder);
    }
}
