package com.alibaba.alimei.emailcommon.mail;

/**
 * A folder of mails, which keeps the flags of its mails.
 */
public abstract class Folder {

    public abstract void setFlags(Message[] messages, Flag[] flags, boolean value) throws MessagingException;
}
