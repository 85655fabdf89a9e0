package com.alibaba.android.dingtalkui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.dialog.interfaces.IDtDialogResult;

/** A dialog with one line to type into; the confirm button hands the text to the result listener. */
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

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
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
