package com.alibaba.android.dingtalkim.selectcopy;

/**
 * What a page puts over a message's text that can hide the selection's handles.
 */
public interface SelectCopyInjector {
    boolean isCursorCovered(int selectionStart, int selectionEnd);
}
