/*
 * Alert dialogs are built and shown through a fragment, with the builder as the single holder of
 * their state. Base collects the title, message, buttons, cancel rule and listeners, and show()
 * creates a DtAlertDialogFragment that points back at the builder. When that fragment creates its
 * dialog, it asks the builder to fill an AlertDialog.Builder, so subclasses change the dialog by
 * overriding createHeaderView or setupBuilder. The fragment passes cancel and dismiss on to the
 * builder's listeners and clears the builder's mShowing flag, which ties the builder's isShowing
 * to the dialog's real life.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.rimet.R;

import unnamed.ViewUtils2;

/**
 * An alert dialog kept in a fragment, so it is handled with the screen's fragments. It is built
 * and shown with a {@link Builder}; the title and message sit in a header view above the buttons.
 */
public class DtAlertDialogFragment extends DialogFragment {
    /**
     * Set only by Base.createFragment, so a fragment that the manager restores on its own has no
     * builder.
     */
    private Base mBuilder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mBuilder == null) {
            // Re-created by the system without its builder: nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            // A dialog must still be returned because the method is @NonNull, and
            // setShowsDialog(false) keeps that default dialog from appearing.
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        mBuilder.setupBuilder(requireContext(), builder);
        // The fragment's own flag is set too, because DialogFragment applies its cancelable flag
        // to the dialog and would override the builder's setCancelable.
        setCancelable(mBuilder.isCancelable());
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mBuilder != null && mBuilder.getOnCancelListener() != null) {
            mBuilder.getOnCancelListener().onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mBuilder != null) {
            // Clearing the flag here keeps isShowing false after the user closes the dialog with a
            // button, back or an outside tap, not only after dismiss().
            mBuilder.mShowing = false;
            if (mBuilder.getOnDismissListener() != null) {
                mBuilder.getOnDismissListener().onDismiss(dialog);
            }
        }
    }

    /** Collects what the dialog shows and shows it in a fragment of {@code fragmentManager}. */
    public static class Base implements DtDialogFragmentBuilder<Base> {
        /**
         * Title and message are kept here so that subclasses such as Builder can read them when
         * they build the header.
         */
        public final CommonDialogParams params;
        protected final FragmentManager mFragmentManager;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;
        private boolean mCancelable = true;
        private DialogInterface.OnCancelListener mOnCancelListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        /**
         * The fragment of the latest show(); dismiss() and isShowing() act on this one only.
         */
        private DialogFragment mFragment;
        /**
         * Set by show() and cleared by dismiss() and by the fragment's onDismiss; it is
         * package-private so the fragment can reach it.
         */
        boolean mShowing;

        public Base(Context context, FragmentManager fragmentManager) {
            params = new CommonDialogParams(context);
            mFragmentManager = fragmentManager;
        }

        /**
         * Resource ids are resolved against the construction context, so every int overload needs
         * a non-null context.
         */
        private CharSequence text(int resId) {
            return params.context.getString(resId);
        }

        public Base setTitle(int titleId) {
            return setTitle(text(titleId));
        }

        public Base setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Base setMessage(int messageId) {
            return setMessage(text(messageId));
        }

        public Base setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Base setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text(textId), listener);
        }

        /**
         * A null listener still gives a working button, because AlertDialog closes the dialog
         * after any button click.
         */
        public Base setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        /** A single button that just closes the dialog. */
        public Base setConfirmButton(int textId) {
            return setPositiveButton(textId, null);
        }

        public Base setNegativeButton(int textId) {
            return setNegativeButton(textId, null);
        }

        public Base setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text(textId), listener);
        }

        public Base setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Base setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public boolean isCancelable() {
            return mCancelable;
        }

        public Base setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mOnCancelListener = listener;
            return this;
        }

        public DialogInterface.OnCancelListener getOnCancelListener() {
            return mOnCancelListener;
        }

        public Base setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public DialogInterface.OnDismissListener getOnDismissListener() {
            return mOnDismissListener;
        }

        public FragmentManager getFragmentManager() {
            return mFragmentManager;
        }

        /** The view above the buttons; null puts the title and message in the alert's own places. */
        public View createHeaderView(Context context) {
            return null;
        }

        /** Fills an alert builder with this dialog's header, buttons and cancel rule. */
        public void setupBuilder(Context context, AlertDialog.Builder builder) {
            // When a header is returned, params.title and params.message are not passed to the
            // alert at all, so the header must show them itself, as Builder's header does.
            View header = createHeaderView(context);
            if (header != null) {
                builder.setCustomTitle(header);
            } else {
                builder.setTitle(params.title);
                builder.setMessage(params.message);
            }
            // A button is added only when its text was set, so with neither set the alert has no
            // buttons.
            if (mPositiveText != null) {
                builder.setPositiveButton(mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                builder.setNegativeButton(mNegativeText, mNegativeListener);
            }
            builder.setCancelable(mCancelable);
        }

        /** The fragment that shows the dialog. */
        public DialogFragment createFragment() {
            // The builder itself is handed over, not copied, and the dialog is built only when the
            // fragment transaction runs after show() returns.
            DtAlertDialogFragment fragment = new DtAlertDialogFragment();
            fragment.mBuilder = this;
            return fragment;
        }

        /** The fragment of the last show, or null before it. */
        public DialogFragment getDialogFragment() {
            return mFragment;
        }

        public boolean isShowing() {
            // All three conditions must hold, so a fragment that is already being removed reads as
            // not showing.
            return mShowing && mFragment != null && !mFragment.isRemoving();
        }

        /** Shows the dialog, unless the screen has already saved its state. */
        public DialogFragment show() {
            // Returns null without showing anything when there is no manager, when state is saved
            // (a commit would then throw) or when the manager is destroyed; callers must allow for
            // null.
            if (mFragmentManager == null || mFragmentManager.isStateSaved() || mFragmentManager.isDestroyed()) {
                return null;
            }
            // Each call makes a new fragment, so a second show() adds a second dialog and
            // mFragment then tracks only that one.
            mFragment = createFragment();
            mFragment.show(mFragmentManager, getClass().getName());
            mShowing = true;
            return mFragment;
        }

        public void dismiss() {
            // Only an added fragment is dismissed, with state loss allowed so this also works
            // after state is saved; the flag is cleared either way.
            if (mFragment != null && mFragment.isAdded()) {
                mFragment.dismissAllowingStateLoss();
            }
            mShowing = false;
        }
    }

    /** The common alert: a header with the title and message, then the buttons. */
    public static class Builder extends Base {
        public Builder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public View createHeaderView(Context context) {
            // Builder always supplies a header, so Base.setupBuilder never sets the alert's own
            // title and message.
            return onCreateCustomTitleView(context);
        }

        /** The header: title, message (each hidden when empty) and a spacer above the buttons. */
        public View onCreateCustomTitleView(Context context) {
            // Inflated with no parent because setCustomTitle attaches the view inside the alert.
            View view = LayoutInflater.from(context).inflate(R.layout._ui_private_dialog_custom_header, null);
            ViewUtils2.bindText((TextView) view.findViewById(R.id.dialog_header_title), params.title);
            ViewUtils2.bindText((TextView) view.findViewById(R.id.dialog_header_message), params.message);
            return view;
        }
    }
}
