package com.alibaba.android.teleconf.mozi.v3.dialog;

import android.content.Context;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

/**
 * A row of a conference bottom sheet; the cancel row closes the sheet and is set apart from the
 * other rows.
 */
public class TeleConfBottomSheetItemBuilder extends DtActionSheetItemBuilder {
    private boolean cancel;

    public TeleConfBottomSheetItemBuilder(Context context) {
        super(context);
    }

    public TeleConfBottomSheetItemBuilder setCancel(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    public boolean isCancel() {
        return cancel;
    }
}
