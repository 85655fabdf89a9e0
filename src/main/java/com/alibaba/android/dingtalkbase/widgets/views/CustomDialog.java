/*
 * A dialog built in code rather than from a layout file: a vertical column holding the close mark,
 * title, message, confirm button and cancel button, in that order. The close mark and both buttons
 * do nothing but dismiss the dialog. The public setters change only text or visibility afterwards.
 */
package com.alibaba.android.dingtalkbase.widgets.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog: a title, a message, a confirm and a cancel button and a close mark, each of
 * which can be hidden; the buttons close it.
 */
public class CustomDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;
    private final TextView closeView;

    public CustomDialog(Context context) {
        super(context);
        // A window feature must be requested before setContentView adds the content, so this call
        // has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels on every side; at a density of 2.0 that is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        closeView = new TextView(context);
        closeView.setText("\u00d7");
        closeView.setOnClickListener(v -> dismiss());
        titleView = new TextView(context);
        messageView = new TextView(context);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        // The buttons are given no callbacks here; each one only closes the dialog.
        confirmButton.setOnClickListener(v -> dismiss());
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        root.addView(closeView);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(confirmButton);
        root.addView(cancelButton);
        setContentView(root);
    }

    /**
     * GONE, not INVISIBLE, so a hidden view gives its space back to the column.
     */
    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMessageText(String text) {
        messageView.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelButtonVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCloseVisible(boolean visible) {
        closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
