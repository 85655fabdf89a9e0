package com.alibaba.android.dingtalkui.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import java.util.List;

/** Shows the app's standard dialogs. */
public final class DtDialogTool {
    private DtDialogTool() {
    }

    /** An action sheet of the rows; a tap reports the row's position to the listener. */
    public static void showActionSheet(FragmentManager fragmentManager, List<DtActionSheetItemBuilder> items,
                                       DialogInterface.OnClickListener listener) {
        new DtBottomSheetDialogFragment.Builder(null, fragmentManager).setItems(items, listener).show();
    }
}
