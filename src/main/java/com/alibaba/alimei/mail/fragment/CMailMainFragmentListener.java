package com.alibaba.alimei.mail.fragment;

/**
 * What a mail list page tells the screen holding it: how far it is scrolled, when it enters or
 * leaves selecting, and how many mails are selected.
 */
public interface CMailMainFragmentListener {

    void onListScroll(int firstVisiblePosition, int lastVisiblePosition);

    void onEditorModeChanged(boolean editMode);

    void onSelectCount(int selectedCount);
}
