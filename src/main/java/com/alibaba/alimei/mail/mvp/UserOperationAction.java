package com.alibaba.alimei.mail.mvp;

/**
 * What the user last did on a compose page: nothing yet, sent, or went on to the full composer.
 */
public enum UserOperationAction {
    NONE,
    SEND,
    MAIL_COMPOSE
}
