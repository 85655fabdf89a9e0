package com.alibaba.alimei.framework.model;

import java.io.Serializable;

/**
 * A signed-in mail account as the SDK keeps it: its name and the servers it reaches (for accounts
 * set up by hand: incoming IMAP/POP and outgoing SMTP).
 */
public class UserAccountModel implements Serializable {

    public long id;
    public String accountName;
    public String loginUserName;
    public String password;
    public String hostServer;
    public String incomingServer;
    public String incomingPort;
    public boolean incomingSsl;
    public String smtpServer;
    public String smtpPort;
    public int smtpSecurityType;
    public boolean exchangeAccount;
    public boolean oauthAccount;
    /** Which signature the account uses for new mail. */
    public int signatureSelect;

    public long getId() {
        return id;
    }

    /** The name to sign in with: the login user name, or the account name when it has none. */
    public String getLoginUserName() {
        return loginUserName == null || loginUserName.isEmpty() ? accountName : loginUserName;
    }

    public boolean isExchangeAccount() {
        return exchangeAccount;
    }

    public boolean isOAuthAccount() {
        return oauthAccount;
    }
}
