/*
 * Turns a list of item builders into the entries of an AlertDialog list under the inherited title
 * and buttons. Each entry's text is tinted when its style names a color resource. A tap goes to
 * one of two listener kinds; the setItems overloads make these mutually exclusive, because setting
 * one clears the other.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogFragmentBuilder;

/**
 * A dialog kept in a fragment that offers a list of items under its title; choosing one closes it.
 */
public class DtListDialogFragment extends DtAlertDialogFragment {

    public static class Builder extends DtAlertDialogFragment.Builder {
        /**
         * Entry positions in the dialog equal indexes here, which the click handler relies on to
         * map which back to an item.
         */
        private final List<DtDialogItemBuilder> items = new ArrayList<>();
        private DialogFragmentBuilder.OnItemClickListener itemListener;
        private DialogInterface.OnClickListener clickListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public Builder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        /** A second line of the title; it is shown under the message. */
        public Builder setSubtitle(CharSequence subtitle) {
            // Appends rather than replaces: message "A" with subtitle "B" becomes "A\nB", and a
            // second call adds another line.
            params.message = params.message == null ? subtitle : params.message + "\n" + subtitle;
            return this;
        }

        public Builder setItems(List<DtDialogItemBuilder> items, DialogFragmentBuilder.OnItemClickListener listener) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            itemListener = listener;
            clickListener = null;
            return this;
        }

        public Builder setItems(List<DtDialogItemBuilder> items, DialogInterface.OnClickListener listener) {
            // Order matters: the delegate call clears the item listener and nulls clickListener,
            // so the click listener must be assigned after it.
            setItems(items, (DialogFragmentBuilder.OnItemClickListener) null);
            clickListener = listener;
            return this;
        }

        @Override
        public void setupBuilder(Context context, AlertDialog.Builder builder) {
            super.setupBuilder(context, builder);
            // One entry per item, in list order, built each time the dialog builder is set up.
            CharSequence[] texts = new CharSequence[items.size()];
            for (int i = 0; i < texts.length; i++) {
                DtDialogItemBuilder item = items.get(i);
                SpannableString text = new SpannableString(item.getContentText());
                // Tints the whole text only when a style exists and its color resource is nonzero;
                // otherwise the dialog's default color stays.
                if (item.getStyle() != null && item.getStyle().getContentTextColorRes() != 0) {
                    text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, item.getStyle().getContentTextColorRes())),
                            0, text.length(), 0);
                }
                texts[i] = text;
            }
            // The item listener runs before the click listener; in practice only one is non-null.
            builder.setItems(texts, (dialog, which) -> {
                if (itemListener != null) {
                    itemListener.onItemClick(items.get(which));
                }
                if (clickListener != null) {
                    clickListener.onClick(dialog, which);
                }
            });
        }
    }
}
