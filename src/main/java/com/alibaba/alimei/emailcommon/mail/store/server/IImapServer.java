package com.alibaba.alimei.emailcommon.mail.store.server;

/** An IMAP server's names for its standard folders, its key and its provider type. */
public interface IImapServer {
    String getDeleteFolder();

    String getDraftFolder();

    String getInboxFolder();

    String getJunkFolder();

    String getSentFolder();

    String getImapServerKey();

    int getImapServerProviderType();
}
