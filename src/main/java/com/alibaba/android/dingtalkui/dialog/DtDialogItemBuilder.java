/*
 * One row of a list dialog is held here: its text and an optional style. The setters return the
 * builder so calls can be chained. The text is never null, since null becomes an empty string, and
 * the int setter resolves the resource through the context given at construction.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface;

/**
 * One item of a list dialog: its text and the look of the text.
 */
public class DtDialogItemBuilder {
    private final Context context;
    private String contentText = "";
    private DtActionSheetItemStyleInterface style;

    public DtDialogItemBuilder(Context context) {
        this.context = context;
    }

    public DtDialogItemBuilder setContentText(int textRes) {
        // Needs a non-null context to resolve the resource id.
        return setContentText(context.getString(textRes));
    }

    public DtDialogItemBuilder setContentText(String text) {
        // Null is stored as "", so getContentText never returns null.
        contentText = text == null ? "" : text;
        return this;
    }

    public DtDialogItemBuilder setStyle(DtActionSheetItemStyleInterface style) {
        this.style = style;
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public DtActionSheetItemStyleInterface getStyle() {
        return style;
    }
}
