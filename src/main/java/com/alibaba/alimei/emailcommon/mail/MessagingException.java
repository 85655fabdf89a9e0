package com.alibaba.alimei.emailcommon.mail;

/**
 * A mail could not be read or changed.
 */
public class MessagingException extends Exception {

    public MessagingException(String message) {
        super(message);
    }
}
