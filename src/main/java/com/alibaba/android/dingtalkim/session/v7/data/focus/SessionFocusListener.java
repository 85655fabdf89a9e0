package com.alibaba.android.dingtalkim.session.v7.data.focus;

/**
 * Told when the user's focus list of conversations changes.
 */
public interface SessionFocusListener {
    void onChange();
}
