/*
 * Builds an alert dialog fragment whose custom title stacks an image, the inherited title and
 * message header, and up to two check boxes. The builder only stores settings until
 * onCreateCustomTitleView assembles the views. At that point it keeps the check boxes it creates,
 * so isCheckBoxChecked and isCheckBoxOptionChecked report the user's current choice rather than
 * the initial value. An ImageViewCallback is the only way to give the image content.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.rimet.R;

/**
 * An alert dialog with an image above its title and message, and up to two check boxes below
 * them. It is built and shown with a {@link Builder}.
 */
public class DtImageDialogV3Fragment extends DtAlertDialogFragment {

    /** Sets up the dialog's image view (its picture, size, or hides it). */
    public interface ImageViewCallback {
        /**
         * Receives the image view after it is added to the root with match-parent width and
         * wrap-content height, so the callback can still change those params or set it to GONE.
         */
        void onImageView(ImageView imageView);
    }

    /**
     * Overrides return this subtype so chained calls keep the image-dialog setters available.
     */
    public static class Builder extends DtAlertDialogFragment.Builder {
        /**
         * Applied only when the inherited header contains a view with the message id.
         */
        private int mMessageGravity = Gravity.START;
        private ImageViewCallback mImageCallback;
        private CharSequence mCheckBoxText;
        private boolean mCheckBoxChecked;
        private CharSequence mCheckBoxOptionText;
        private boolean mCheckBoxOptionChecked;
        /**
         * Null until onCreateCustomTitleView runs, and it stays null when the box's text is null
         * or empty; the getters then fall back to the stored initial flag.
         */
        private CheckBox mCheckBox;
        private CheckBox mCheckBoxOption;

        public Builder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public Builder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public Builder setMessage(int messageId) {
            super.setMessage(messageId);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            mMessageGravity = gravity;
            return this;
        }

        public int getMessageGravity() {
            return mMessageGravity;
        }

        public Builder setImageCustomizer(ImageViewCallback callback) {
            mImageCallback = callback;
            return this;
        }

        /**
         * Alias of setImageCustomizer; both write the same field, so whichever is called last
         * wins.
         */
        public Builder setImageViewCallback(ImageViewCallback callback) {
            return setImageCustomizer(callback);
        }

        public Builder setCheckBoxText(CharSequence text) {
            mCheckBoxText = text;
            return this;
        }

        public Builder setCheckBoxChecked(boolean checked) {
            mCheckBoxChecked = checked;
            return this;
        }

        public Builder setCheckBoxOptionText(CharSequence text) {
            mCheckBoxOptionText = text;
            return this;
        }

        public Builder setCheckBoxOptionChecked(boolean checked) {
            mCheckBoxOptionChecked = checked;
            return this;
        }

        /** Whether the check box is ticked (as the user left it, once the dialog was shown). */
        public boolean isCheckBoxChecked() {
            return mCheckBox != null ? mCheckBox.isChecked() : mCheckBoxChecked;
        }

        public boolean isCheckBoxOptionChecked() {
            // Same rule as the first box: before the view exists it returns the value from
            // setCheckBoxOptionChecked, and afterwards it returns the box's live state.
            return mCheckBoxOption != null ? mCheckBoxOption.isChecked() : mCheckBoxOptionChecked;
        }

        /** The image, then the common header (title and message), then the check boxes that have a text. */
        @Override
        public View onCreateCustomTitleView(Context context) {
            // Gravity is set on the inherited header's message before that header is nested under
            // the image.
            View header = super.onCreateCustomTitleView(context);
            TextView message = header.findViewById(R.id.dialog_header_message);
            if (message != null) {
                message.setGravity(mMessageGravity);
            }
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(image);
            if (mImageCallback != null) {
                mImageCallback.onImageView(image);
            }
            root.addView(header);
            // Each build overwrites both references, so if the title view is made again, the
            // getters read the newest boxes.
            mCheckBox = addCheckBox(context, root, mCheckBoxText, mCheckBoxChecked);
            mCheckBoxOption = addCheckBox(context, root, mCheckBoxOptionText, mCheckBoxOptionChecked);
            return root;
        }

        private static CheckBox addCheckBox(Context context, LinearLayout root, CharSequence text, boolean checked) {
            // No box is added for empty text; for example, setCheckBoxText("") leaves mCheckBox
            // null, and isCheckBoxChecked returns mCheckBoxChecked.
            if (text == null || text.length() == 0) {
                return null;
            }
            CheckBox box = new CheckBox(context);
            box.setText(text);
            box.setChecked(checked);
            root.addView(box);
            return box;
        }
    }
}
