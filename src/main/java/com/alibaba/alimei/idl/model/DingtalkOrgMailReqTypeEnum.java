package com.alibaba.alimei.idl.model;

/**
 * What a mail lookup request is keyed by.
 */
public enum DingtalkOrgMailReqTypeEnum {
    MESSAGE_ID
}
