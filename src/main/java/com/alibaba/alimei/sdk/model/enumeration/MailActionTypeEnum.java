package com.alibaba.alimei.sdk.model.enumeration;

/**
 * What the reader must do before a mail's body shows.
 */
public enum MailActionTypeEnum {
    UNKNOWN,
    INPUT_PASSWORD
}
