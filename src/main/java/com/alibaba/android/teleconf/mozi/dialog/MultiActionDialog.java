/*
 * The Builder collects the title, message, cancel flag and a list of actions, from either
 * DialogAction or MultiActionItem entries. create() hands the builder itself to a new dialog. The
 * dialog reads the builder's fields only in onCreate, so builder changes made after create() but
 * before the dialog is first shown still appear. Each action becomes a full-width button; a tap
 * dismisses the dialog and then runs the action.
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogAction;
import unnamed.MultiActionItem;

/**
 * A dialog with a title, a message and a column of actions, one under the other, in the given
 * order; tapping one closes the dialog and runs it.
 */
public class MultiActionDialog extends ConfirmDialog {
    /**
     * Held by reference, not copied; onCreate reads its fields and list at the time it runs.
     */
    private final Builder builder;

    MultiActionDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 20dp, truncated to an int; density 1.5 gives 30px, and the half paddings below give
        // 15px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half, because the last button sits close to the edge.
        root.setPadding(padding, padding, padding, padding / 2);
        // Unlike ImageAlertDialog, both null and empty text are skipped here.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(17);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView message = new TextView(context);
            message.setText(builder.message);
            message.setPadding(0, padding / 2, 0, padding / 2);
            root.addView(message);
        }
        // Buttons follow list order. With no actions, the dialog has no button, and it can only be
        // closed by cancelling if it is cancelable.
        for (final Action action : builder.actions) {
            Button button = new Button(context);
            button.setText(action.text);
            // A color of 0 means "keep the default", so an explicit 0 cannot be applied.
            if (action.textColor != 0) {
                button.setTextColor(action.textColor);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss is called before the action runs; a null action only closes the
                    // dialog.
                    dismiss();
                    if (action.run != null) {
                        action.run.run();
                    }
                }
            });
            root.addView(button);
        }
        setContentView(root);
    }

    /**
     * One row, built from either of the two source item types.
     */
    private static final class Action {
        final String text;
        final int textColor;
        final Runnable run;

        Action(String text, int textColor, Runnable run) {
            this.text = text;
            this.textColor = textColor;
            this.run = run;
        }
    }

    public static class Builder {
        private final Context context;
        String title;
        String message;
        boolean cancelable = true;
        final List<Action> actions = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Clears the list first, so it replaces whatever setActions or an earlier call added; a
         * null list leaves no actions.
         */
        public Builder setButtons(List<DialogAction> buttons) {
            actions.clear();
            if (buttons != null) {
                for (DialogAction button : buttons) {
                    actions.add(new Action(button.title, button.textColor, button.onClick));
                }
            }
            return this;
        }

        /**
         * Also clears first, so the last of setButtons and setActions wins; they do not combine.
         */
        public Builder setActions(List<MultiActionItem> items) {
            actions.clear();
            if (items != null) {
                for (MultiActionItem item : items) {
                    actions.add(new Action(item.text, item.textColor, item.action));
                }
            }
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder and its action list.
         */
        public MultiActionDialog create() {
            MultiActionDialog dialog = new MultiActionDialog(context, this);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Creates a new dialog and shows it, returned as its ConfirmDialog supertype.
         */
        public ConfirmDialog show() {
            MultiActionDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
