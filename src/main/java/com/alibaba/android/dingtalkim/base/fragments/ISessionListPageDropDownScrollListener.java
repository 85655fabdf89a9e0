package com.alibaba.android.dingtalkim.base.fragments;

import android.view.View;

/**
 * Told how far the conversation list is pulled down, with the offsets at which a pull folds the
 * read chats, shows the mini-site hint and opens the mini-site panel.
 */
public interface ISessionListPageDropDownScrollListener {
    void onDropDownScroll(int l, int t, int oldT, DropDownConfig config);

    class DropDownConfig {
        public View headerLayout;
        public View bottomLayout;
        public int foldOffset;
        public int siteHintOffset;
        public int openOffset;
    }
}
