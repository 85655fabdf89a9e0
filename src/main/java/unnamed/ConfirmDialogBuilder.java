/*
 * Builds a dialog that asks for one line of text on top of DtAlertDialogFragment.Builder. The
 * setters only record the default text, the input listener and the positive button. setupBuilder
 * then reads those fields, adds a padded single-line EditText as the dialog's view and installs
 * the positive button. Values set after setupBuilder has run never reach that dialog. The positive
 * button is held here rather than in the parent builder, so its click can also read the field.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;

/**
 * A dialog kept in a fragment that asks for one line of text: its field starts with the default
 * input, and the positive button hands the entered text to the input listener.
 */
public class ConfirmDialogBuilder extends DtAlertDialogFragment.Builder {

    /** Hears the text entered when the positive button is tapped. */
    public interface OnInputConfirmListener {
        void onInputConfirm(String input);
    }

    private String defaultInput;
    private OnInputConfirmListener inputListener;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;

    public ConfirmDialogBuilder(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    public ConfirmDialogBuilder setDefaultInput(String input) {
        defaultInput = input;
        return this;
    }

    public ConfirmDialogBuilder setOnInputConfirmListener(OnInputConfirmListener listener) {
        inputListener = listener;
        return this;
    }

    @Override
    public ConfirmDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    @Override
    public ConfirmDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // Kept here instead of passed to super. setupBuilder can then install one click handler
        // that runs this listener and also reports the typed text.
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    @Override
    public ConfirmDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public void setupBuilder(Context context, AlertDialog.Builder builder) {
        // The parent's title and negative button are applied first. The view and the positive
        // button are then added to the same AlertDialog.Builder.
        super.setupBuilder(context, builder);
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        if (defaultInput != null) {
            input.setText(defaultInput);
            // Puts the cursor after the default text, for example at index 3 for "abc", so typing
            // continues it.
            input.setSelection(defaultInput.length());
        }
        // A 24 dp side margin in pixels, for example 48 px at density 2.0 or 63 px at 2.625.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout frame = new LinearLayout(context);
        frame.setPadding(padding, 0, padding, 0);
        frame.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(frame);
        // With no positive text there is no positive button, so the input listener can never be
        // called.
        if (positiveText != null) {
            // The plain click listener runs before the input listener. The text is read from the
            // field at click time, not when the dialog was built.
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, which);
                }
                if (inputListener != null) {
                    inputListener.onInputConfirm(input.getText().toString());
                }
            });
        }
    }

}
