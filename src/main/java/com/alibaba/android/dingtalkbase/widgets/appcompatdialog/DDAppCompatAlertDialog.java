/*
 * Builds alert dialogs whose list-item taps can leave the dialog open. setItems and setAdapter
 * pass the caller's listener through wrap, which keeps the wrapped listener in the builder. create
 * then records the dialog it made and, with auto-dismiss off, puts that listener on the list
 * itself. dismissDialog, dismiss and isShowing act on the dialog from the latest create call, so
 * they do nothing before one exists.
 */
package com.alibaba.android.dingtalkbase.widgets.appcompatdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog. Its {@link Builder} remembers the dialog it showed, so a list
 * item's handler can close it with {@link Builder#dismissDialog()}.
 */
public class DDAppCompatAlertDialog extends AlertDialog {
    protected DDAppCompatAlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {
        /**
         * Set by each create call and never cleared here, so it names the last dialog built, even
         * after that dialog has closed.
         */
        private AlertDialog mDialog;
        /**
         * Read at create, to decide whether the list's item handler is replaced, and again at each
         * tap by the wrapped listener.
         */
        private boolean mAutoDismiss = true;
        /**
         * Each setItems or setAdapter call replaces it, so only the listener from the latest of
         * those calls is kept.
         */
        private DialogInterface.OnClickListener mItemListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        /** Whether choosing a list item closes the dialog (the default). */
        public Builder setAutoDismiss(boolean autoDismiss) {
            mAutoDismiss = autoDismiss;
            return this;
        }

        /**
         * Same as setCancelable under another name, returning this Builder for chaining.
         */
        public Builder setCancelableCompat(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        /** Closes the dialog that {@link #show()} opened, if it is still open. */
        public void dismissDialog() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        /**
         * Alias of dismissDialog, so it is a no-op when no dialog is showing.
         */
        public void dismiss() {
            dismissDialog();
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        private DialogInterface.OnClickListener wrap(final DialogInterface.OnClickListener listener) {
            // The caller's listener may be null; the tap then only closes the dialog, and only
            // when auto-dismiss is on.
            mItemListener = (dialog, which) -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                if (mAutoDismiss) {
                    dialog.dismiss();
                }
            };
            return mItemListener;
        }

        @Override
        public AlertDialog create() {
            mDialog = super.create();
            final AlertDialog dialog = mDialog;
            // Copied to finals so the item lambda keeps this create call's dialog and listener,
            // even if a later create changes the fields.
            final DialogInterface.OnClickListener itemListener = mItemListener;
            // getListView is null when no items or adapter were given. With auto-dismiss off, the
            // list's item handler from the base builder is swapped for one that only calls the
            // wrapped listener, with the row position as which. That listener then skips
            // dismissing, so the dialog stays open after a tap.
            if (!mAutoDismiss && itemListener != null && dialog.getListView() != null) {
                dialog.getListView().setOnItemClickListener(
                        (parent, view, position, id) -> itemListener.onClick(dialog, position));
            }
            return mDialog;
        }

        /** As {@link #create()}; the dialog closes on a touch outside it when asked. */
        public AlertDialog create(boolean canceledOnTouchOutside) {
            // Goes through the overridden create, so the dialog is recorded and its list handler
            // set before the touch-outside flag is applied.
            AlertDialog dialog = create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        /**
         * This override and the ones below call the base setter and return this Builder, so calls
         * like setAutoDismiss can still be chained after them.
         */
        @Override
        public Builder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public Builder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setMessage(int messageId) {
            super.setMessage(messageId);
            return this;
        }

        @Override
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNeutralButton(text, listener);
            return this;
        }

        @Override
        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNeutralButton(textId, listener);
            return this;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
            // Items and adapter rows both go through wrap, so each tap also gets the auto-dismiss
            // handling.
            super.setItems(itemsId, wrap(listener));
            return this;
        }

        @Override
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            super.setItems(items, wrap(listener));
            return this;
        }

        @Override
        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            super.setAdapter(adapter, wrap(listener));
            return this;
        }

        @Override
        public Builder setView(View view) {
            super.setView(view);
            return this;
        }

        @Override
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            super.setOnDismissListener(listener);
            return this;
        }

        @Override
        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            super.setOnCancelListener(listener);
            return this;
        }
    }
}
