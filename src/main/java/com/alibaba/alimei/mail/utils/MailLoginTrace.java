package com.alibaba.alimei.mail.utils;

import unnamed.MailLog;

/**
 * Notes in the mail log which kind of mail service a sign-in is for.
 */
public final class MailLoginTrace {

    /** The mail services the sign-in page knows. */
    public enum DomainType {
        ALIMAIL,
        QQ,
        TENcENT_EN,
        NETEASE_163,
        NETEASE_126,
        NETEASE_EN,
        OTHER
    }

    private static final MailLoginTrace INSTANCE = new MailLoginTrace();

    private DomainType domainType = DomainType.OTHER;

    public static MailLoginTrace getInstance() {
        return INSTANCE;
    }

    public void setDomainType(DomainType domainType) {
        this.domainType = domainType;
        MailLog.info("MailLoginTrace", "sign-in for ", domainType);
    }
}
