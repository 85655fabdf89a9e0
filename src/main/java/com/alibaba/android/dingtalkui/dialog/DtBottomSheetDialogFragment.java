/*
 * Builder copies the items and the listener into a new fragment and shows it under a fixed tag.
 * onCreateView then makes one padded TextView per item, colored by the item's style when it has
 * one. Only clickable rows get a click handler, and a divider follows any row that asks for one. A
 * tap does not close the sheet: the listener receives the dialog and the position, and must
 * dismiss it itself. rowText and addDivider are package-visible and reused by
 * DtBottomSheetDialogV2Fragment.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorRes2;

/**
 * An action sheet: a bottom sheet with one row per item. Tapping a clickable row tells the
 * listener its position; the listener decides whether the sheet closes.
 */
public class DtBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * The fragment's own copy, filled by Builder.show, so later changes to the builder's list do
     * not reach a sheet that is already shown.
     */
    private final List<DtActionSheetItemBuilder> items = new ArrayList<>();
    private DialogInterface.OnClickListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            DtActionSheetItemBuilder item = items.get(i);
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            row.setText(rowText(item));
            DtActionSheetItemStyleInterface style = item.handler();
            if (style != null) {
                row.setTextColor(ContextCompat.getColor(context, style.getContentTextColorRes()));
            }
            // This is the index in items, not the child index in the layout, because dividers add
            // extra children between the rows.
            final int position = i;
            // Rows that are not clickable get no listener at all, so tapping them does nothing.
            if (item.isClickable()) {
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(getDialog(), position);
                    }
                });
            }
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addDivider(list, item);
        }
        return list;
    }

    /** A row's text: its icon glyph before the title, and its footnote on a line under it. */
    static String rowText(DtActionSheetItemBuilder item) {
        // With icon "X", title "Share" and footnote "Note", this gives "X Share" and then "X
        // Share\nNote"; with no icon the text starts with the title alone.
        String text = TextUtils.isEmpty(item.iconFont()) ? item.title() : item.iconFont() + " " + item.title();
        return TextUtils.isEmpty(item.footnote()) ? text : text + "\n" + item.footnote();
    }

    /** A thin line after the row, when the row asks for a divider. */
    static void addDivider(LinearLayout list, DtActionSheetItemBuilder item) {
        if (item.hasDivider()) {
            View divider = new View(list.getContext());
            divider.setBackgroundColor(ContextCompat.getColor(list.getContext(), ColorRes2.ui_common_line_light_color));
            // The divider's height is 1 pixel, not 1 dp, so it stays one pixel thin at any
            // density.
            list.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** Builds and shows an action sheet. */
    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private final List<DtActionSheetItemBuilder> items = new ArrayList<>();
        private DialogInterface.OnClickListener listener;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        /**
         * Replaces any earlier items; the list passed in must not be null, since addAll is called
         * on it directly.
         */
        public Builder setItems(List<DtActionSheetItemBuilder> items, DialogInterface.OnClickListener listener) {
            this.items.clear();
            this.items.addAll(items);
            this.listener = listener;
            return this;
        }

        public DialogFragment show() {
            // Each show makes a new fragment with its own copy of the items.
            DtBottomSheetDialogFragment fragment = new DtBottomSheetDialogFragment();
            fragment.items.addAll(items);
            fragment.listener = listener;
            fragment.show(fragmentManager, "DtBottomSheetDialogFragment");
            return fragment;
        }
    }
}
