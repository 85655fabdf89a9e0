/*
 * A bottom sheet's view is built from a title and a content area: initDialog must store the params
 * and the IBottomDialog before the view is created. onCreateView stacks an optional padded title
 * above a full-width frame, and then hands that frame to the IBottomDialog to fill. Both are plain
 * fields, so a sheet the system restores shows only an empty frame.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkui.dialog.interfaces.IBottomDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet of the UI kit: the title of its params above a content area that its
 * {@link IBottomDialog} fills.
 */
public class DtBottomCommonDialogFragment extends BottomSheetDialogFragment {
    private CommonDialogParams params;
    private IBottomDialog bottomDialog;

    public void initDialog(CommonDialogParams params, IBottomDialog bottomDialog) {
        this.params = params;
        this.bottomDialog = bottomDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, rounded; at density 2.75 that is 44 px.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        // Any non-null title, even an empty one, adds the title row.
        if (params != null && params.title != null) {
            TextView title = new TextView(context);
            title.setPadding(padding, padding, padding, padding);
            title.setText(params.title);
            root.addView(title);
        }
        FrameLayout content = new FrameLayout(context);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (bottomDialog != null) {
            // The frame is already inside the root when the IBottomDialog fills it.
            bottomDialog.setupContentView(context, content);
        }
        return root;
    }
}
