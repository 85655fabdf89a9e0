package com.alibaba.android.dingtalkbase.widgets.views.emoji;

/**
 * Handles a choice of a text field's context menu; answers whether it handled it.
 */
public interface OnTextContextMenuClickListener {

    /** The context menu's items. */
    enum Menu {
        COPY,
        CUT,
        PASTE
    }

    boolean onClick(Menu menu);
}
