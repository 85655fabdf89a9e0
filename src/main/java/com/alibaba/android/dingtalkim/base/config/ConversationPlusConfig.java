package com.alibaba.android.dingtalkim.base.config;

/**
 * The entries of a conversation's plus panel.
 */
public final class ConversationPlusConfig {
    private ConversationPlusConfig() {
    }

    /** The kinds of plus panel entries. */
    public enum EntryType {
        Ding
    }
}
