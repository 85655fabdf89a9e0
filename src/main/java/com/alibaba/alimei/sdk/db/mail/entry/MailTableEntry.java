package com.alibaba.alimei.sdk.db.mail.entry;

/**
 * A mailbox (folder) row of an account: its local id.
 */
public class MailTableEntry {

    public long mId;
}
