package com.alibaba.android.dingtalkui.actionsheet;

/**
 * The look of an action-sheet row: the colour resources of its content and footnote text.
 */
public interface DtActionSheetItemStyleInterface {
    int getContentTextColorRes();

    int getFootnoteTextColorRes();
}
