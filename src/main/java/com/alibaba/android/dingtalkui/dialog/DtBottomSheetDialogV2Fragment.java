/*
 * An action sheet is shown whose rows can be rebuilt while it is open. Builder copies the items,
 * both listeners and the style flag into a new fragment and shows it. onCreateView makes the
 * container and fillRows fills it. updateItems replaces the items and rebuilds the rows at once if
 * the container exists; otherwise the rows are built when the view is created. A tap on a
 * clickable row reports its position and then closes the sheet, and onDismiss passes the close on
 * to the dismiss listener. Row text and dividers come from DtBottomSheetDialogFragment's shared
 * helpers.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

/**
 * An action sheet whose rows can be replaced while it is shown. Tapping a clickable row tells the
 * listener its position and closes the sheet.
 */
public class DtBottomSheetDialogV2Fragment extends BottomSheetDialogFragment {
    private final List<DtActionSheetItemBuilder> items = new ArrayList<>();
    private DialogInterface.OnClickListener itemListener;
    private DialogInterface.OnDismissListener dismissListener;
    private boolean newStyle;
    /**
     * Null until onCreateView, and fillRows uses that to put off building rows until there is a
     * view.
     */
    private LinearLayout list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        fillRows();
        return list;
    }

    private void fillRows() {
        if (list == null) {
            return;
        }
        // Old rows and dividers are removed first, so a rebuild does not add rows after the
        // previous ones.
        list.removeAllViews();
        Context context = list.getContext();
        // Padding is 18 dp in the new style and 16 dp otherwise; at density 3 that is 54 px or 48
        // px.
        int padding = Math.round((newStyle ? 18 : 16) * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            DtActionSheetItemBuilder item = items.get(i);
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            row.setText(DtBottomSheetDialogFragment.rowText(item));
            DtActionSheetItemStyleInterface style = item.handler();
            if (style != null) {
                row.setTextColor(ContextCompat.getColor(context, style.getContentTextColorRes()));
            }
            // Positions index the current items, and each rebuild makes new handlers, so after
            // updateItems they refer to the new list.
            final int position = i;
            if (item.isClickable()) {
                row.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onClick(getDialog(), position);
                    }
                    // The sheet closes after the listener runs; state loss is allowed so a tap
                    // after state is saved does not throw.
                    dismissAllowingStateLoss();
                });
            }
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            DtBottomSheetDialogFragment.addDivider(list, item);
        }
    }

    /** Replaces the rows, at once when the sheet is shown. */
    public void updateItems(List<DtActionSheetItemBuilder> newItems) {
        // A null list leaves the sheet with no rows.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        fillRows();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first, so the fragment's own dismissal is under way before the listener is
        // told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /** Builds and shows the sheet. */
    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private final List<DtActionSheetItemBuilder> items = new ArrayList<>();
        private DialogInterface.OnClickListener itemListener;
        private DialogInterface.OnDismissListener dismissListener;
        private boolean newStyle;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setItems(List<DtActionSheetItemBuilder> items) {
            this.items.clear();
            // Null is taken as an empty list.
            if (items != null) {
                this.items.addAll(items);
            }
            return this;
        }

        public Builder setOnItemClickListener(DialogInterface.OnClickListener listener) {
            itemListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /** The roomier rows of the newer sheets. */
        public Builder setNewStyle(boolean newStyle) {
            this.newStyle = newStyle;
            return this;
        }

        public DialogFragment show() {
            DtBottomSheetDialogV2Fragment fragment = new DtBottomSheetDialogV2Fragment();
            // Each show makes a new fragment with its own copy of the items and settings.
            fragment.items.addAll(items);
            fragment.itemListener = itemListener;
            fragment.dismissListener = dismissListener;
            fragment.newStyle = newStyle;
            fragment.show(fragmentManager, "DtBottomSheetDialogV2Fragment");
            return fragment;
        }
    }
}
