package com.alibaba.alimei.restfulapi.data.contact;

import java.io.Serializable;

/**
 * An SMTP account the mail account can send through.
 */
public class SmtpAccounts implements Serializable {

    private final String smtpAccounts;

    public SmtpAccounts(String smtpAccounts) {
        this.smtpAccounts = smtpAccounts;
    }

    public String getSmtpAccounts() {
        return smtpAccounts;
    }
}
