package com.alibaba.android.dingtalkui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.dialog.interfaces.IDtDialogResult;

/**
 * A dialog with one line to type into; the confirm button hands the text to the result listener.
 * The builder shows it as a plain alert at once, or makes it as a dialog fragment whose header
 * holds the title, the message and the line to type into.
 */
public class DtInputDialogFragment {

    public static class Builder {
        protected final Context context;
        protected final FragmentManager fragmentManager;
        private int title;
        private int positiveText;
        private int negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private IDtDialogResult<String> resultListener;
        private boolean cancelable = true;
        /** What the dialog fragment shows, and the context its header is made in. */
        protected final CommonDialogParams params;
        /** The dialog fragment last made. */
        protected DialogFragment dialogFragment;
        private EditText headerInput;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
            this.params = new CommonDialogParams(context);
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(int text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setOnResultListener(IDtDialogResult<String> listener) {
            this.resultListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        protected boolean isCancelable() {
            return cancelable;
        }

        /** The dialog fragment's dismiss listener: none. */
        protected DialogInterface.OnDismissListener getDismissListener() {
            return null;
        }

        /** The dialog fragment's show listener: none. */
        protected DialogInterface.OnShowListener getShowListener() {
            return null;
        }

        /** The dialog fragment's header: the title, the message and the line to type into. */
        public View createContentView(Context context) {
            View view = LayoutInflater.from(context).inflate(unnamed.R.layout.dt_dialog_input_header, null);
            TextView titleView = view.findViewById(unnamed.R.id.dialog_header_title);
            if (title != 0) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            TextView messageView = view.findViewById(unnamed.R.id.dialog_header_message);
            if (params.message != null) {
                messageView.setText(params.message);
            } else {
                messageView.setVisibility(View.GONE);
            }
            headerInput = view.findViewById(unnamed.R.id.dialog_header_input);
            headerInput.setInputType(inputType);
            return view;
        }

        /** The dialog fragment's buttons: confirm hands the header's text to the result listener. */
        public void setupBuilder(Context context, androidx.appcompat.app.AlertDialog.Builder builder) {
            builder.setCancelable(cancelable);
            builder.setPositiveButton(positiveText != 0 ? positiveText : android.R.string.ok, (dialog, which) -> {
                if (resultListener != null && headerInput != null) {
                    resultListener.onDataResult(headerInput.getText().toString());
                }
            });
            builder.setNegativeButton(negativeText != 0 ? negativeText : android.R.string.cancel, negativeListener);
        }

        /** The dialog as a fragment, its dialog made when the fragment asks for it. */
        @NonNull
        public DialogFragment createDialogFragment() {
            dialogFragment = DtCommonDialogFragment.newInstance(dialogContext -> {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(dialogContext);
                builder.setCustomTitle(createContentView(params.context));
                setupBuilder(dialogContext, builder);
                return builder.create();
            }, params, isCancelable(), getDismissListener(), getShowListener());
            return dialogFragment;
        }

        public AlertDialog show() {
            final EditText input = new EditText(context);
            input.setInputType(inputType);
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(input).setCancelable(cancelable);
            if (title != 0) {
                builder.setTitle(title);
            }
            builder.setPositiveButton(positiveText != 0 ? positiveText : android.R.string.ok, (dialog, which) -> {
                if (resultListener != null) {
                    resultListener.onDataResult(input.getText().toString());
                }
            });
            builder.setNegativeButton(negativeText != 0 ? negativeText : android.R.string.cancel, negativeListener);
            return builder.show();
        }
    }
}
