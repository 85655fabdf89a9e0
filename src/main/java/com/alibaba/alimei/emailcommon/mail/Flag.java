package com.alibaba.alimei.emailcommon.mail;

/**
 * A state of a mail that its folder keeps: read, answered, forwarded.
 */
public enum Flag {
    SEEN,
    ANSWERED,
    FORWARDED
}
