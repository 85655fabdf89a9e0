package com.alibaba.alimei.mail.model;

/**
 * What a compose page writes: a new mail, a reply, a reply to all, a forward.
 */
public enum MailComposeAction {
    NewMail,
    Reply,
    ReplyAll,
    Forward
}
