/*
 * Shows a borderless progress dialog whose message can be set before or after it is created.
 * setMessage stores the text, and applyMessage copies it to the message view once onCreate has
 * found that view. A message set early is therefore shown at creation, and one set later updates
 * in place.
 */
package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.R;

/**
 * A small dark box with a spinner and an optional message, shown while work is under way.
 */
public class DDProgressDialog extends Dialog {
    private CharSequence mMessage;
    private TextView mMessageView;

    public DDProgressDialog(Context context) {
        super(context);
        // Done in the constructor because a window feature must be requested before onCreate sets
        // the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static DDProgressDialog show(Context context, CharSequence title, CharSequence message) {
        DDProgressDialog dialog = new DDProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_progress_dialog);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible, not
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mMessageView = findViewById(R.id.dd_progress_message);
        applyMessage();
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
        applyMessage();
    }

    private void applyMessage() {
        if (mMessageView == null) {
            return;
        }
        mMessageView.setText(mMessage);
        // A null or empty message hides the view instead of leaving a blank line.
        mMessageView.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
    }
}
