/*
 * Builds a notice dialog in code, with no layout file. The Builder collects the title, message,
 * picture URL, cancel flag and up to three labelled buttons. create() stacks them in a vertical
 * LinearLayout and puts the buttons in one horizontal row at the bottom. create() also caches the
 * dialog in the builder, so show() and repeated create() calls all act on one instance. The
 * positive and negative buttons can be read back through getters once created; the neutral one
 * cannot.
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;

/**
 * A meeting notice with a picture above its title and text, and up to three buttons (positive,
 * negative, neutral); a tap on a button tells its listener and closes the dialog.
 */
public class ImageAlertDialog extends AppCompatDialog {
    /**
     * Set by Builder.create to the button it made for slot 0; stays null when no positive label
     * was given.
     */
    private Button positiveButton;
    /**
     * Set by Builder.create from slot 1; null when no negative label was given.
     */
    private Button negativeButton;

    /**
     * Package-private, so dialogs come from Builder.create, which fills the button fields and the
     * content view.
     */
    ImageAlertDialog(Context context) {
        super(context);
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private String title;
        private String message;
        private String imageUrl;
        private View.OnClickListener imageClickListener;
        /**
         * Slots 0, 1 and 2 hold positive, negative and neutral. A slot with a null label makes no
         * button, even if it has a listener.
         */
        private final CharSequence[] labels = new CharSequence[3];
        private final DialogInterface.OnClickListener[] listeners = new DialogInterface.OnClickListener[3];
        /**
         * Holds the first dialog made. Setter calls after that do not change it, because create
         * returns this cached instance.
         */
        private ImageAlertDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setImageClickListener(View.OnClickListener listener) {
            this.imageClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence label, DialogInterface.OnClickListener listener) {
            return setButton(0, label, listener);
        }

        public Builder setNegativeButton(CharSequence label, DialogInterface.OnClickListener listener) {
            return setButton(1, label, listener);
        }

        public Builder setNeutralButton(CharSequence label, DialogInterface.OnClickListener listener) {
            return setButton(2, label, listener);
        }

        /**
         * Calling again for the same slot replaces both the label and the listener.
         */
        private Builder setButton(int slot, CharSequence label, DialogInterface.OnClickListener listener) {
            labels[slot] = label;
            listeners[slot] = listener;
            return this;
        }

        /** Makes the dialog once; later calls give the same dialog. */
        public ImageAlertDialog create() {
            if (dialog != null) {
                return dialog;
            }
            final ImageAlertDialog created = new ImageAlertDialog(context);
            created.setCancelable(cancelable);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // 16dp in pixels, rounded; for example, density 2.75 gives 44px on every side.
            int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding, padding, padding);
            // A null or empty URL adds no picture view at all.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView image = new ImageView(context);
                ((ImageMagician) Doraemon.getArtifact("IMAGE")).setImageDrawable(image, imageUrl, null);
                image.setOnClickListener(imageClickListener);
                root.addView(image);
            }
            // Only null skips the title; an empty string still adds an empty TextView.
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                root.addView(messageView);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            Button[] made = new Button[3];
            // Walks from slot 2 down to 0, and addView appends, so the row reads neutral,
            // negative, positive from left to right.
            for (int slot = 2; slot >= 0; slot--) {
                if (labels[slot] == null) {
                    continue;
                }
                // Maps the slot to the platform's BUTTON_ constant, so listeners get the same
                // which value an AlertDialog would pass.
                final int which = slot == 0 ? DialogInterface.BUTTON_POSITIVE
                        : slot == 1 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
                // Copied into locals so each click lambda keeps the listener and constant that
                // were set at create time.
                final DialogInterface.OnClickListener listener = listeners[slot];
                Button button = new Button(context);
                button.setText(labels[slot]);
                // The listener runs first and then the dialog is dismissed; with a null listener
                // the tap only closes the dialog.
                button.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(created, which);
                    }
                    created.dismiss();
                });
                buttons.addView(button);
                made[slot] = button;
            }
            root.addView(buttons);
            // made[2], the neutral button, is added to the row but not stored on the dialog.
            created.positiveButton = made[0];
            created.negativeButton = made[1];
            created.setContentView(root);
            // The cache is set only after the dialog is fully built.
            dialog = created;
            return created;
        }

        /**
         * Goes through create, so calling show twice shows the same instance again.
         */
        public ImageAlertDialog show() {
            ImageAlertDialog shown = create();
            shown.show();
            return shown;
        }
    }
}
