package com.alibaba.android.dingtalkim.session.header;

import unnamed.ChatPluginBase;

/**
 * The header plugin of the pushed task list above the conversation list; it takes a place among
 * the list's headers by its sort index (none unless a subclass reads one from its config).
 */
public class SessionPushTaskListHeaderPlugin extends ChatPluginBase {

    /** Where the header stands among the headers, lower first; null for no place given. */
    public Integer getSortIndex() {
        return null;
    }
}
