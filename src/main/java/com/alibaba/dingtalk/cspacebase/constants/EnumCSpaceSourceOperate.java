package com.alibaba.dingtalk.cspacebase.constants;

/** What a chat does with a space entry, told to the space with the entry's source. */
public enum EnumCSpaceSourceOperate {
    /** The entry is opened for a look. */
    PREVIEW,
    /** Entries are handed from one space to another (sent into a conversation). */
    TRANSFER_DENTRY
}
