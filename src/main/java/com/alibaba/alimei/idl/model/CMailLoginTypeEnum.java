package com.alibaba.alimei.idl.model;

/**
 * How a mail account was signed in, in order: the app's own mail first, third-party mail last.
 */
public enum CMailLoginTypeEnum {
    ONE_CLICK_LOGIN,
    THIRD_PARTY_MAIL_LOGIN
}
