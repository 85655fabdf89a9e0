package com.alibaba.android.dingtalk.userbase.config;

/** What the contacts tab shows of its own entries. */
public interface ContactPageConfig {
    /** Whether the host gives its own entry list instead of the default entries. */
    boolean isCoverEntryList();

    boolean isShowDefaultEntryMyFriend();

    boolean isShowDefaultEntryNewFriend();
}
