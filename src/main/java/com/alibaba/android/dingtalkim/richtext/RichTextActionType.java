package com.alibaba.android.dingtalkim.richtext;

/** What a rich text editor is opened for; {@link #action} is the value carried in send and edit params. */
public enum RichTextActionType {
    EDIT_MSG("edit_msg"),
    REEDIT("reedit");

    public final String action;

    RichTextActionType(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
