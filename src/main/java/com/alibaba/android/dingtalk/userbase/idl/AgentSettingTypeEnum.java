package com.alibaba.android.dingtalk.userbase.idl;

/**
 * The kinds of mail server: incoming (IMAP) and outgoing (SMTP).
 */
public enum AgentSettingTypeEnum {
    IMAP,
    SMTP
}
